package com.welveno.android.repository.network.api.model.shortcut

/** A platform shortcut link of a category; [added] is positive once the user has put it on the home grid. */
data class ShortCut(
    val id: Int,
    val categoryId: Int,
    val sortOrder: Int,
    val icon: String?,
    val link: String?,
    val name: String?,
    val added: Int
)
