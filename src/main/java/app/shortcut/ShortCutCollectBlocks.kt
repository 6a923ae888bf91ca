package app.shortcut

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.uidata.ShortCutUIData
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutAllFragment
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/*
 * The child coroutines the launchers of the shortcut pages start in their lifecycle scope: each
 * collects its page's view-model flow for as long as that scope lives.
 */

/** Favorites page: bookmark rows (searchResults) into the list. */
class FavoritesFlowCollector(
    private val fragment: FavoritesShortCutFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns only when the collection ends, so the launched child lives exactly as long as the
     * collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.FavoritesFlowCollector()
}

/** History page: visited-page rows (linkItems) into the list. */
class HistoryFlowCollector(
    private val fragment: HistoryShortCutFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.HistoryFlowCollector()
}

/** One category page: the platform shortcuts of its category. */
class ItemLinkFlowCollector(
    private val fragment: ItemLinkShortCutFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.ItemLinkFlowCollector()
}

/** Link list page: every category with its shortcuts. */
class LinkShortCutCollectSuspend(
    private val fragment: LinkShortCutFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = linkShortCutCollectSuspend(fragment)
}

/** Tabbed link page: builds one tab per category from the first result. */
class LinkShortCutAllCollectSuspend(
    private val fragment: LinkShortCutAllFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the first result builds the tabs. Later results do not add tabs for new categories.
     */
    override suspend fun invoke(scope: CoroutineScope) = linkShortCutAllCollectSuspend(fragment)
}

/** Hands each shortcut result of the link list page to its collector body. */
@Suppress("UNCHECKED_CAST")
fun decorator(fragment: LinkShortCutFragment): FlowCollector<Result<List<ShortCutUIData>>> =
    FlowCollector { (LinkShortCutCollector(fragment, null) as suspend (Any?) -> Any?).invoke(it) }

/** Hands each shortcut result of the tabbed link page to its collector body. */
@Suppress("UNCHECKED_CAST")
fun decorator(fragment: LinkShortCutAllFragment): FlowCollector<Result<List<ShortCutUIData>>> =
    FlowCollector { (LinkShortCutAllCollector(fragment, null) as suspend (Any?) -> Any?).invoke(it) }

/** Names each tab of the tabbed link page after its category. */
class CategoryTabStrategy(private val fragment: LinkShortCutAllFragment) :
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * TabLayoutMediator calls this once for each page position when it attaches, and again when
     * the adapter's data changes.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes categoryList directly, so the list must have an entry for every page
        // the adapter reports, or this throws.
        tab.text = fragment.categoryList[position].name
    }
}
