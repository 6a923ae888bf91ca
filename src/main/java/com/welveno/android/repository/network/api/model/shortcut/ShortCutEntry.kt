package com.welveno.android.repository.network.api.model.shortcut

/** A shortcut on the user's home grid as stored by the server. */
data class ShortCutEntry(
    val id: Int,
    val type: Int,
    val icon: String?,
    val fixedName: String?,
    val link: String?,
    val isRoot: Boolean
)
