package com.welveno.android.rocketbrowser.ui.browser

import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.store.BrowserSettingsRepository
import com.jsddx.cfspeedbrowser.R
import com.welveno.ad.util.MMKVUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport

/** Tabs (count on the tab button, preview, new tab, switch, close, close all, private browsing). */
@RunWith(RobolectricTestRunner::class)
class TabsJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    /** The settings store lives for the whole run: leave it as the next test expects it. */
    @After
    fun stop() = AppTestSupport.clearSettingsAndStop()

    private fun settle() = AppTestSupport.settle(6, 300, 20)

    private fun home(): BrowserActivity {
        val browser = AppTestSupport.openBrowser()
        return browser
    }

    /**
     * Reads the badge text, not the real number of tabs, so the cap at nine shows here.
     */
    private fun BrowserActivity.tabCount() = findViewById<TextView>(R.id.text_tab_count).text.toString()

    /** Taps the tab button and returns the preview's view. */
    private fun BrowserActivity.openPreview(): View {
        findViewById<View>(R.id.button_tabs).performClick()
        settle()
        // Exactly one preview may be attached; a second tap that stacked another one fails here.
        val preview = supportFragmentManager.fragments.filterIsInstance<TabPreviewFragment>().single()
        return preview.requireView()
    }

    /**
     * The list is measured and laid out at 1080×1920 by hand, so its rows exist as child views
     * before childCount and getChildAt are read.
     */
    private fun View.tabRows(): RecyclerView = findViewById<RecyclerView>(R.id.tab_list).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 1920)
    }

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tab_title).text.toString() }

    /**
     * True while any preview fragment is attached.
     */
    private fun BrowserActivity.previewShown() = supportFragmentManager.fragments.any { it is TabPreviewFragment }

    /** The tab button shows the open tabs; the preview lists them with their titles, the current one marked. */
    @Test
    fun theTabButtonCountsTabsAndThePreviewListsThem() {
        val browser = home()
        assertEquals("1", browser.tabCount())
        // The first tab opens a page whose title the web view reports.
        val first = browser.currentFragment()!!
        val search = first.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText("example.com")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        // The test web view loads nothing, so the page title is pushed through its chrome client
        // by hand.
        shadowOf(first.webView!!).webChromeClient!!.onReceivedTitle(first.webView!!, "Example Domain")
        // A null argument opens a home-page tab, listed as 首页.
        browser.openNewTab(null)
        settle()
        assertEquals("2", browser.tabCount())

        val rows = browser.openPreview().tabRows()
        // Rows follow the order the tabs were opened in. The newest tab is current, so only its
        // row is selected.
        assertEquals(listOf("Example Domain", "首页"), rows.titles())
        assertFalse(rows.getChildAt(0).isSelected)
        assertTrue(rows.getChildAt(1).isSelected)
    }

    /** The preview's add button opens a new tab on the home page and leaves the preview. */
    @Test
    fun aNewTabOpensTheHomePage() {
        val browser = home()
        val preview = browser.openPreview()
        preview.findViewById<View>(R.id.add_button).performClick()
        settle()
        assertEquals("2", browser.tabCount())
        assertFalse(browser.previewShown())
        val tab = browser.currentFragment()!!
        // The new tab goes after the first one, at index 1, and becomes current.
        assertEquals(1, browser.getTabViewModel().currentIndex)
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.home_layout).visibility)
        // A home-page tab has no web view until a page is loaded.
        assertNull(tab.webView)
    }

    /** Tapping a tab in the preview shows that tab and hides the others. */
    @Test
    fun tappingATabSwitchesToIt() {
        val browser = home()
        val first = browser.currentFragment()!!
        browser.openNewTab(null)
        settle()
        val second = browser.currentFragment()!!
        // Row 0 is the first tab, which is now hidden behind the second.
        browser.openPreview().tabRows().getChildAt(0).performClick()
        settle()
        assertEquals(0, browser.getTabViewModel().currentIndex)
        assertTrue(browser.currentFragment() === first)
        assertFalse(first.isHidden)
        assertTrue(second.isHidden)
        assertFalse(browser.previewShown())
    }

    /** A tab's cross closes it; close all leaves one new home-page tab and closes the preview. */
    @Test
    fun closingOneTabAndClosingAll() {
        val browser = home()
        browser.openNewTab(null)
        browser.openNewTab(null)
        settle()
        assertEquals("3", browser.tabCount())
        val preview = browser.openPreview()
        // Closing the first of three tabs leaves two. The open preview's list updates in place.
        preview.tabRows().getChildAt(0).findViewById<View>(R.id.tab_close).performClick()
        settle()
        assertEquals("2", browser.tabCount())
        assertEquals(2, preview.tabRows().childCount)

        // A copy is taken because close all changes the history list itself.
        val old = browser.getTabViewModel().history.toList()
        preview.findViewById<View>(R.id.clear_button).performClick()
        settle()
        assertEquals("1", browser.tabCount())
        assertFalse(browser.previewShown())
        val tab = browser.currentFragment()!!
        // Close all leaves a new tab, not one of the old ones kept, and detaches every old
        // fragment.
        assertFalse(old.contains(tab))
        assertTrue(old.none { (it as BrowserFragment).isAdded })
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.home_layout).visibility)
    }

    /** The private switch stores private browsing, darkens the preview and keeps the window out of screenshots; off undoes it. */
    @Test
    fun privateBrowsingOnAndOff() {
        val browser = home()
        val preview = browser.openPreview()
        val switch = preview.findViewById<CompoundButton>(R.id.privacy_switch)
        // The cast reaches the DataStore behind the view model's repository.
        val store = (browser.browserViewModel.getBrowserRepository() as BrowserSettingsRepository).dataStore
        // Null while the key was never written. The asserts compare with true and false, so null
        // fails them.
        fun stored() = runBlocking { store.data.first()[BrowserSettingsRepository.privacyModeKey] }

        switch.performClick()
        settle()
        assertEquals(true, stored())
        assertTrue(switch.isChecked)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.privacy_background).visibility)
        // With FLAG_SECURE set, the window is kept out of screenshots and recordings.
        assertTrue(browser.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        switch.performClick()
        settle()
        assertEquals(false, stored())
        assertFalse(switch.isChecked)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.privacy_background).visibility)
        assertTrue(browser.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE == 0)
    }

    /** With private browsing on, a page that finishes loading is not written to the history. */
    @Test
    fun privateBrowsingWritesNoHistory() {
        val browser = home()
        browser.openPreview().findViewById<CompoundButton>(R.id.privacy_switch).performClick()
        settle()
        val search = browser.currentFragment()!!.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText("example.org")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle()
        val web = browser.currentFragment()!!.webView!!
        // History must be off in the web view's config before the load completes, or the page
        // could be recorded.
        AppTestSupport.until { !web.config.enableHistory }
        // Progress 100 is the finished load, the point where a page would be written to history.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        settle()
        val db = GlobalContext.get().get<com.welveno.android.repository.db.CacheDatabase>()
        // The LIKE pattern counts any stored URL containing example.org.
        assertEquals(0, db.query("select count(*) from browse_history where url like ?", arrayOf("%example.org%")).use { it.moveToFirst(); it.getInt(0) })
    }

    /** Rule of the badge: more than nine tabs show "9" and the overflow marker. */
    @Test
    fun moreThanNineTabsShowNineAndTheMarker() {
        val browser = home()
        val more = browser.findViewById<View>(R.id.text_tab_more)
        // The first tab plus eight new ones makes nine: the badge shows "9" and no marker.
        repeat(8) { browser.openNewTab(null) }
        settle()
        assertEquals("9", browser.tabCount())
        assertEquals(View.GONE, more.visibility)
        // With a tenth tab the badge stays at "9" and only the marker changes.
        browser.openNewTab(null)
        settle()
        assertEquals("9", browser.tabCount())
        assertEquals(View.VISIBLE, more.visibility)
    }

    /** The style button's dialog saves the chosen list style, which the preview lays out with. */
    @Test
    fun theChosenListStyleIsKept() {
        val browser = home()
        val preview = browser.openPreview()
        preview.findViewById<View>(R.id.style_button).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        // option_2 is preselected before any choice; option_1 stores 0 and option_2 stands for 1.
        // The read default of 1 means 0 passes only if it was written.
        assertTrue(dialog.findViewById<View>(R.id.option_2).isSelected)
        dialog.findViewById<View>(R.id.option_1).performClick()
        settle()
        assertFalse(dialog.isShowing)
        assertEquals(0, MMKVUtil.get("tab_preview_style", 1))
        val layout = preview.findViewById<RecyclerView>(R.id.tab_list).layoutManager!!
        // GridLayoutManager extends LinearLayoutManager, so the second check is needed to rule out
        // the grid.
        assertTrue(layout is LinearLayoutManager && layout !is androidx.recyclerview.widget.GridLayoutManager)
    }
}
