/*
 * Click callback for a hot search keyword: it casts the adapter's fragment to BrowserFragment and
 * opens the clicked item there.
 */
package app.browser2

import android.view.View
import model.HotSearch
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/**
 * 热搜关键词点击事件
 */
class BrowserClickHandler(val holder: HotSearchAdapter, val item: HotSearch) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        val fragment = holder.fragment as BrowserFragment
        fragment.openHotSearch(item)
    }
}
