package com.welveno.android.rocketbrowser.ui.browser

import androidx.fragment.app.Fragment
import app.common.DateConverter
import com.welveno.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter

/** One browser tab: the home page (shortcuts, hot search, scan) and the page's web view. */
class BrowserFragment : Fragment() {
    @JvmField
    var shortCutEntryAdapter: ShortCutEntryAdapter? = null

    @JvmField
    var shortcutsChanged = false

    companion object {
        @JvmField
        val dateConverter = DateConverter()
    }

    /** Opens a tapped hot-search entry (BrowserClickHandler): its page in this app's browser. */
    fun openHotSearch(item: model.HotSearch) {
        startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(item.url))
                .setPackage(requireContext().packageName)
        )
    }
}
