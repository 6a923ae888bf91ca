/*
 * Drives the app's first screens under Robolectric with the app started online. The tests cover a
 * cold start from the launcher into BrowserActivity, an address typed on the home page loading in
 * the tab's web view, and the home grid's add tile opening ShortCutActivity. After each action
 * that posts work, the main looper is settled before checking results, and Koin is stopped after
 * each test.
 */
package com.welveno.android.rocketbrowser.ui

import android.view.inputmethod.EditorInfo
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTestSupport
import testing.AppTestSupport.settle

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    @After
    fun stop() = stopKoin()

    /** The launcher screen waits out the splash (no ad) and opens the browser. */
    @Test
    fun coldStartOpensTheBrowser() {
        val launcher = Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()
        settle()
        // A first run asks for the privacy agreement (StartJobsTest); agree when it is up.
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<android.view.View>(R.id.btn_agree)?.performClick()
        settle()
        // nextStartedActivity is the intent the launcher fired when it moved on.
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    /** An address typed on the home page opens in the tab's web view. */
    @Test
    fun anAddressOpensInTheWebView() {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        settle()
        val fragment = browser.currentFragment()!!
        val search = fragment.requireView().findViewById<android.widget.EditText>(R.id.search_edit)
        // The address has no scheme; the test expects https to be added.
        search.setText("example.com")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle()
        assertEquals("https://example.com", shadowOf(fragment.webView!!).lastLoadedUrl)
    }

    /** The home page's add button opens the shortcut picker. */
    @Test
    fun theAddButtonOpensTheShortcutPicker() {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        settle()
        val grid = browser.currentFragment()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.short_cut_recycler_view)
        // The grid's last cell is the add tile, so it must already be laid out after settling.
        grid.getChildAt(grid.childCount - 1).performClick()
        val next = shadowOf(browser).nextStartedActivity
        assertEquals(com.welveno.android.rocketbrowser.ui.shortcut.ShortCutActivity::class.java.name, next.component!!.className)
        // The picker is built from the captured intent to prove it starts and settles without
        // error.
        Robolectric.buildActivity(com.welveno.android.rocketbrowser.ui.shortcut.ShortCutActivity::class.java, next).setup()
        settle()
    }
}
