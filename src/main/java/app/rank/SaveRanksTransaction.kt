/*
 * Runs saveRanksCoroutine in Room's withTransaction on cacheDatabase, which commits on normal
 * return and rolls back when the block throws.
 */
package app.rank

import androidx.room.withTransaction
import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.rank.Rank

internal suspend fun RankRepository.saveRanksTransaction(response: ApiResponse<List<Rank>>, sourceType: Int) {
    val value = cacheDatabase
    value.withTransaction { saveRanksCoroutine(response, sourceType) }
}
