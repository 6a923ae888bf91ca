package com.welveno.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.browser.store.SearchEngineRepository
import app.browser.store.SearchHistoryRepository
import app.rank.RankRepository
import app.search.actions.ClearSearchHistoryJob
import app.search.actions.InsertSearchEngineJob
import app.search.store.SearchEngineQuery
import app.search.store.SetPreferredByIdCallable
import app.search.store.SetPreferredCallable
import app.source.KoinHolderSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import model.HotSearch
import model.SearchEngine
import model.SearchHistory
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * View model of the search screen (and the hot-search page): the search engines with the default
 * one, the search history, and the hot-search list that serves as recommendations.
 */
class SearchViewModel : ViewModel(), KoinComponent {
    /** The search-history store; history jobs write through its DAO. */
    val searchHistoryRepository = SearchHistoryRepository()
    /**
     * Only the engine queries below use this source, and they read it through engineRepository.
     */
    private val engineSource: KoinHolderSource by inject()
    private val hotSearchRepository: RankRepository by inject()

    /**
     * The cast runs on every read, so the bound source must be a SearchEngineRepository. Otherwise
     * the first engine query or selectEngine throws ClassCastException.
     */
    private val engineRepository: SearchEngineRepository
        get() = engineSource as SearchEngineRepository

    /** The hot-search list fetched for source type 13 (RankRepository.refresh), re-read when it is saved again. */
    val results: Flow<List<HotSearch>> by lazy { hotSearchRepository.observeHotSearch(HOT_SEARCH_SOURCE) }

    /** All search engines in id order; the preferred one is the default engine. */
    @Suppress("UNCHECKED_CAST")
    val engineFlow: Flow<List<SearchEngine>> by lazy {
        // Room re-runs this query whenever the search_engine table is invalidated, so
        // selectEngine's writes reach collectors with no extra refresh.
        val dao = engineRepository.searchEngineDao
        val query = RoomSQLiteQuery.acquire("select * from search_engine order by id asc", 0)
        // false: the read is not wrapped in a transaction. "search_engine" is the table whose
        // changes trigger a new emission.
        CoroutinesRoom.createFlow(dao.database, false, arrayOf("search_engine"), SearchEngineQuery(dao, query, 1)) as Flow<List<SearchEngine>>
    }

    /** The search history, most recent first. */
    val historyStream: Flow<List<SearchHistory>> by lazy { searchHistoryRepository.observeHistory() }

    /** The recommendations shown under the search box: the same hot-search list as [results]. */
    val suggestionFlow: Flow<List<HotSearch>>
        get() = results

    /** Makes the engine with this id the only preferred (default) one. */
    fun selectEngine(id: Int) {
        // The write runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it starts.
        viewModelScope.launch {
            val repository = engineRepository
            val dao = repository.searchEngineDao
            // Clear and set share one transaction, so readers never see no default engine.
            repository.cacheDatabase.withTransaction {
                // The clear comes before the set by id. If they were swapped, the clear would also
                // reset the engine just chosen.
                CoroutinesRoom.execute(dao.database, true, SetPreferredCallable(0, dao))
                CoroutinesRoom.execute(dao.database, true, SetPreferredByIdCallable(id, 0, dao))
            }
        }
    }

    /**
     * History writes go through searchHistoryRepository, and the job receives this view model to
     * reach it.
     */
    fun clearSearchHistory() {
        viewModelScope.launch(block = ClearSearchHistoryJob(this))
    }

    fun deleteSearchHistory(history: SearchHistory) {
        viewModelScope.launch(block = InsertSearchEngineJob(this, history))
    }

    /**
     * inject() is lazy, so the global Koin context must be started before the first injected
     * property is read.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    private companion object {
        // This must match the source type the hot-search list is saved under, or results never
        // emits that list.
        const val HOT_SEARCH_SOURCE = 13
    }
}
