package com.welveno.android.rocketbrowser.ui.browser

import app.tabs.TabItem
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel

/** BrowserActivity.tabController(): the search page reaches the current tab through it. */
class TabController(private val tabs: BrowserTabViewModel) {
    /** The current tab (a BrowserFragment), null while there is none. */
    fun currentItem(): TabItem? = tabs.getCurrentTab()
}
