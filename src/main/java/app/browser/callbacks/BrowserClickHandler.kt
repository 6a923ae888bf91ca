/*
 * Click listener that opens a page built from the fragment's current page with argument 1, then
 * activates the page controller.
 */
package app.browser.callbacks

import android.view.View
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

class BrowserClickHandler(
    private val fragment: BrowserFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.openPage(BrowserFragment.createPage(fragment.currentPage, 1), true)
        fragment.pageController().setActive(true)
    }
}
