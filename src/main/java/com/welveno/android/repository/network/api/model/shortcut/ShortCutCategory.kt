package com.welveno.android.repository.network.api.model.shortcut

/** A category of platform shortcuts with its links, as listed by the server. */
data class ShortCutCategory(
    val id: Int,
    val name: String,
    val shortCutList: List<ShortCut>
)
