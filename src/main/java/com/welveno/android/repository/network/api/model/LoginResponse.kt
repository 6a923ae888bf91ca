package com.welveno.android.repository.network.api.model

/**
 * The data of a login reply; the header token is tokenHead followed by token.
 */
data class LoginResponse(
    val id: Int,
    val token: String,
    val tokenHead: String,
    val nickname: String,
    val avatar: String,
)
