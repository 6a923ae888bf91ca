package app.search.actions

import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.HotSearch
import model.SearchEngine
import model.SearchHistory
import kotlin.coroutines.Continuation

/** While the search page is started: follows the engines, the history, the recommendations and the current tab. */
class SearchLifecycleBlock(
    private val fragment: SearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each flow is followed in its own child coroutine, so a slow flow never holds up the others.
     * They start in this order but run concurrently.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = SearchEnginesCollector(fragment))
        scope.launch(block = SearchHistoryCollector(fragment))
        scope.launch(block = SearchSuggestionsCollector(fragment))
        scope.launch(block = BrowserTabsCollector(fragment))
    }
}

/** Shows the preferred engine (the first one while none is preferred). */
class SearchEnginesBlock(
    private val fragment: SearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (List<SearchEngine>) -> Unit {
    override suspend fun invoke(engines: List<SearchEngine>) {
        // An empty list passes null to showEngine. When several engines are preferred, the first
        // of them wins.
        fragment.showEngine(engines.firstOrNull { it.preferred } ?: engines.firstOrNull())
    }
}

/** Hands the search history to the history section. */
class SearchHistoryBlock(
    private val fragment: SearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (List<SearchHistory>) -> Unit {
    override suspend fun invoke(history: List<SearchHistory>) {
        fragment.searchHistorySectionAdapter.submit(history)
    }
}

/** Hands the hot-search list to the recommendation section. */
class SearchSuggestionsBlock(
    private val fragment: SearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (List<HotSearch>) -> Unit {
    override suspend fun invoke(hotSearches: List<HotSearch>) {
        fragment.searchRecommendSectionAdapter.submit(hotSearches)
    }
}

/** Shows the current tab's page (title to url) with its copy button. */
class BrowserTabsBlock(
    private val fragment: SearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(page: Any?) {
        // A null page shows two empty strings. Parts that are not strings are shown through
        // toString.
        val pair = page as Pair<*, *>?
        fragment.showCurrentPage(pair?.first?.toString().orEmpty(), pair?.second?.toString().orEmpty())
    }
}
