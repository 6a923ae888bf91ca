/*
 * Koin-backed repository that loads rank lists per numeric source type and keeps them in the
 * HotSearch store, which callers observe as a Flow. fetchRanks hands
 * ResultFlowTransformer.asResult three things: the network load, a save step that gets an
 * ApiResponse, and ResultMapper.DEFAULT.
 */
package app.rank

import app.result.ResultMapper
import model.HotSearch
import app.search.store.HotSearchDao
import app.search.store.SearchEngineDao
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.ResultFlowTransformer
import com.welveno.android.repository.network.api.service.RankService
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class RankRepository() : KoinComponent {
    internal val apiService: app.browser.store.SearchHistoryRepository by inject()
    internal val rankDao: SearchEngineDao by inject()
    internal val database: HotSearchDao by inject()
    internal val cacheDatabase: CacheDatabase by inject()
    internal val resultTransformer: ResultFlowTransformer by inject()
    internal val settings: RankService by inject()

   /**
    * Asks for at most 10 ranks; the save step writes them under sourceType.
    */
   suspend fun fetchRanks(sourceType: Int): Any? {
    return resultTransformer.asResult(
      { loadRankCoroutine(sourceType, 10) },
      { saveRanksTransaction(it, sourceType) },
      ResultMapper.DEFAULT
   )
   }

   fun observeHotSearch(sourceType: Int): Flow<List<HotSearch>> {
    return getDao().observeBySourceType(sourceType)
   }

   /**
    * Runs six fetches in sequence, each finishing its suspension before the next starts; their
    * results are dropped.
    */
   suspend fun refresh() {
    fetchRanks(4)
    fetchRanks(5)
    fetchRanks(1)
    fetchRanks(2)
    fetchRanks(10)
    fetchRanks(13)
   }

   fun getDao(): HotSearchDao {
    return database
   }

   /**
    * Injected properties resolve from the global Koin context, which must be started before first
    * use.
    */
   override fun getKoin(): Koin {
    return GlobalContext.get()
   }
}
