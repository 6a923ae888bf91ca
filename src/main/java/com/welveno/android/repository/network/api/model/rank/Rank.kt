package com.welveno.android.repository.network.api.model.rank

/** One item of a hot-search ranking; cached as a HotSearch row (content = title, order = sort). */
data class Rank(
    val id: Int,
    val title: String,
    val url: String,
    val sort: Int
)
