package app.browser.callbacks

import app.webview.WebViewConfig
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/*
 * The BrowserViewModel flows and collector blocks under the names the fragment's collectors
 * (started by BrowserFragmentLauncher) read them by.
 */

/** The page settings (WebViewConfig of the settings store): BrowserFragmentCollector. */
val BrowserViewModel.browserState: Flow<Any?> get() = toolbarState

/** The image mode of the page settings: BrowserFragmentStateCollector. */
val BrowserViewModel.imageMode: Flow<Int> get() = toolbarState.map { (it as WebViewConfig).imageMode }.distinctUntilChanged()

/** The dark mode of the page settings: FragmentStateCollector. */
val BrowserViewModel.darkMode: Flow<Int> get() = toolbarState.map { (it as WebViewConfig).darkMode }.distinctUntilChanged()

/** The Weibo hot list (hot-search source 5) of the home marquee: BrowserFragmentFlowCollector. */
val BrowserViewModel.stateFlow: Flow<Any?> get() = bookmarkState

/** The preferred user agent (user_agent row marked preferred): FragmentNavigationCollector. */
val BrowserViewModel.navigationFlow: Flow<Any?> get() = userAgentState

/** The Baidu hot list (source 1) of the home marquee: FragmentOptionsCollector. */
val BrowserViewModel.optionsFlow: Flow<Any?> get() = hotSearchState

/** What collectBrowserFragmentLifecycle runs while the fragment is started: all its collectors. */
@Suppress("UNCHECKED_CAST")
fun BrowserFragmentStartedBlock(fragment: BrowserFragment): suspend CoroutineScope.() -> Unit =
    BrowserFragmentLauncher(fragment, null) as suspend CoroutineScope.() -> Unit

/** A new page config is applied to the tab's web view. */
@Suppress("UNCHECKED_CAST")
fun BrowserFragmentCollectBlock(fragment: BrowserFragment): suspend (Any?) -> Unit =
    BrowserFragmentWebConfigUpdater(fragment, null) as suspend (Any?) -> Unit

/** A new preferred user agent is applied to the tab's web view. */
@Suppress("UNCHECKED_CAST")
fun NavigationCollector(fragment: BrowserFragment, continuation: Continuation<*>?): suspend (Any?) -> Unit =
    BrowserFragmentUserAgentUpdater(fragment, continuation) as suspend (Any?) -> Unit

/** A new Baidu list goes to the Baidu marquee. */
@Suppress("UNCHECKED_CAST")
fun OptionsCollector(fragment: BrowserFragment, continuation: Continuation<*>?): suspend (Any?) -> Unit =
    BaiduMarqueeCollector(fragment, continuation) as suspend (Any?) -> Unit

/** Whether the page shown is a bookmark, kept for the menu's bookmark toggle. */
fun FavoriteCollector(fragment: BrowserFragment, continuation: Continuation<*>?): suspend (Any?) -> Unit =
    { fragment.collected = it as Boolean }
