package com.welveno.android.repository.network.api.service

import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.rank.Rank
import retrofit2.http.GET
import retrofit2.http.Query

/** Hot-search rankings of the app's server, one list per source type. */
interface RankService {

    /**
     * sourceType selects which list to load, and maxLen is sent as the longest list the caller
     * wants.
     */
    @GET("rank/list")
    suspend fun loadRank(
        @Query("sourceType") sourceType: Int,
        @Query("maxLen") maxLen: Int
    ): ApiResponse<List<Rank>>
}
