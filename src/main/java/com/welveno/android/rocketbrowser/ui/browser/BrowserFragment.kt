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
}
