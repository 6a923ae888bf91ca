/*
 * Loads ranks by passing sourceType and maxLen unchanged to the injected RankService held in
 * settings.
 */
package app.rank

import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.rank.Rank

internal suspend fun RankRepository.loadRankCoroutine(sourceType: Int, maxLen: Int): ApiResponse<List<Rank>> {
    return settings.loadRank(sourceType, maxLen)
}
