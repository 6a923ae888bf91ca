/*
 * Calls clearPreferred on rankDao first, then setPreferred with sourceType.
 */
package app.rank

import app.search.store.clearPreferred
import app.search.store.setPreferred

internal suspend fun RankRepository.clearRanksCoroutine(sourceType: Int) {
	rankDao.clearPreferred()
	rankDao.setPreferred(sourceType)
}
