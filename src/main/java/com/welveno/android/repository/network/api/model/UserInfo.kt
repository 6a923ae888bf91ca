package com.welveno.android.repository.network.api.model

/**
 * The signed-in user's profile as the server keeps it: [sex] is the index chosen in the gender
 * sheet (0 男, 1 女).
 */
data class UserInfo(
    val id: Int,
    val nickname: String?,
    val avatar: String?,
    val sex: Int?,
)
