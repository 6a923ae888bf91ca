/*
 * Handles a button in the search fragment. A positive kind clears the search box text, and zero or
 * a negative kind closes the search on the current browser tab.
 */
package app.search.actions

import android.view.View
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.search.SearchFragment

class SearchClearOrBackListener(
    private val kind: Int,
    private val fragment: SearchFragment
) : (View) -> Unit {
    override fun invoke(button: View) {
        if (kind > 0) {
            fragment.binding.searchEdit.text?.clear()
        } else {
            // The delegate is cast to BrowserActivity and the current tab to BrowserFragment; when
            // there is no current tab, the click does nothing.
            val current = (fragment.browserDelegate as BrowserActivity).tabController().currentItem()
            if (current != null) {
                (current as BrowserFragment).closeSearch()
            }
        }
    }
}
