/*
 * Turns each Rank in the response into a HotSearch tagged with sourceType. It then calls clear for
 * that source type and caches the new list.
 */
package app.rank

import model.HotSearch
import app.search.store.cache
import app.search.store.clear
import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.rank.Rank

internal suspend fun RankRepository.saveRanksCoroutine(response: ApiResponse<List<Rank>>, sourceType: Int) {
  val ranks = response.data.map { rank ->
    HotSearch(
      rank.id,
      sourceType,
      rank.title,
      rank.url,
      rank.sort
    )
  }

  getDao().clear(sourceType)
  getDao().cache(ranks)
}
