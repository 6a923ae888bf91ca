/*
 * Drives the page toggles in the browser menu against a tab with example.com open: each test taps
 * a menu entry, waits until the tab's RocketWebView settings change, and then checks both the
 * saved value and the web view. Image and dark mode open a second QMUIBottomSheet whose rows live
 * in a RecyclerView, so a choice is a row tap followed by the confirm button inside that list. The
 * desktop-site toggle saves its choice as the preferred row of the user_agent table instead of the
 * settings store, so teardown resets that table before the settings are cleared.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebSettings
import android.widget.CheckBox
import android.widget.EditText
import androidx.datastore.preferences.core.Preferences
import androidx.recyclerview.widget.RecyclerView
import app.browser.store.BrowserSettingsRepository
import app.browser.store.UserAgentRepository
import com.jsddx.cfspeedbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.rocketbrowser.browser.web.RocketWebView
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport

/** The menu's page toggles: image mode, page dark mode and the desktop site, saved and applied to the page. */
@RunWith(RobolectricTestRunner::class)
class BrowserMenuTogglesJobsTest {
    @Before
    fun online() = AppTestSupport.startOnline()

    /**
     * In SQLite the expression (id = 1) evaluates to 1 for row 1 and 0 for every other row, so one
     * statement leaves exactly row 1 preferred whatever the test picked.
     */
    @After
    fun stop() {
        // The preferred user agent lives in the database: hand the next test the Android one again.
        GlobalContext.get().get<CacheDatabase>().openHelper.writableDatabase.execSQL("update user_agent set preferred = (id = 1)")
        AppTestSupport.clearSettingsAndStop()
    }

    /** The browser with example.com loaded in its tab. */
    private fun browserWithPage(): Pair<BrowserActivity, RocketWebView> {
        // Typing an address and sending IME_ACTION_GO is how the home opens a page; the tab's
        // webView only exists after that, so the settle before the return is needed for the final
        // !! to hold.
        val browser = AppTestSupport.openBrowser()
        val search = browser.currentFragment()!!.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText("example.com")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        AppTestSupport.settle()
        return browser to browser.currentFragment()!!.webView!!
    }

    /**
     * The wait only proves the sheet is showing; settle(2) then lets its pager lay out the pages,
     * so entry lookups made right after this find their views.
     */
    private fun openMenu(browser: BrowserActivity): MenuBottomSheet {
        browser.findViewById<View>(R.id.button_menu).performClick()
        AppTestSupport.until { (ShadowDialog.getLatestDialog() as? MenuBottomSheet)?.isShowing == true }
        AppTestSupport.settle(2)
        return ShadowDialog.getLatestDialog() as MenuBottomSheet
    }

    /**
     * findViewById returns a platform type that the non-null return type checks, so an id missing
     * from the pager's pages throws here.
     */
    private fun entry(sheet: MenuBottomSheet, id: Int): View = sheet.binding.pager.findViewById(id)

    /** Taps a menu entry that opens an option sheet and returns that sheet's list. */
    private fun openOptions(browser: BrowserActivity, id: Int): Pair<QMUIBottomSheet, RecyclerView> {
        entry(openMenu(browser), id).performClick()
        AppTestSupport.until { ShadowDialog.getLatestDialog().let { it is QMUIBottomSheet && it !is MenuBottomSheet && it.isShowing } }
        AppTestSupport.settle(2)
        val sheet = ShadowDialog.getLatestDialog() as QMUIBottomSheet
        return sheet to findList(sheet.window!!.decorView)!!
    }

    /**
     * Depth-first in child order: the first RecyclerView found anywhere under the view wins, and
     * null means there is none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /**
     * findViewHolderForAdapterPosition is null for a row that has not been laid out, so this
     * depends on the settle in openOptions; idle(100) lets the click's work run.
     */
    private fun tapOption(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppTestSupport.idle(100)
    }

    /**
     * The button is looked up under the list, so it is one of the RecyclerView's own descendants,
     * not a separate view of the sheet.
     */
    private fun confirm(list: RecyclerView) {
        list.findViewById<View>(R.id.btn_confirm).performClick()
        AppTestSupport.idle(100)
    }

    private fun stored(browser: BrowserActivity): Preferences = runBlocking {
        (browser.getViewModel().getBrowserRepository() as BrowserSettingsRepository).dataStore.data.first()
    }

    /**
     * Returns -1 when no row is marked preferred; the tests expect row 1 for the Android agent and
     * row 3 for the desktop one.
     */
    private fun preferredAgentId(): Int = GlobalContext.get().get<CacheDatabase>().openHelper.readableDatabase
        .query("select id from user_agent where preferred = 1").use { if (it.moveToFirst()) it.getInt(0) else -1 }

    /** "No images" picked in the menu's image-mode sheet is saved and the page stops loading images. */
    @Test
    fun imageModeFromTheMenu() {
        val (browser, web) = browserWithPage()
        assertFalse(web.settings.blockNetworkImage)
        val (sheet, list) = openOptions(browser, R.id.menu_id_image_mode)
        // Row 0 is the no-images choice; after confirm it is saved as 1 and turns off both network
        // images and automatic image loading.
        tapOption(list, 0)
        confirm(list)
        AppTestSupport.until { web.settings.blockNetworkImage }
        assertEquals(1, stored(browser)[BrowserSettingsRepository.imageModeKey])
        assertTrue(web.settings.blockNetworkImage)
        assertFalse(web.settings.loadsImagesAutomatically)
        // Confirming also closes the option sheet.
        assertFalse(sheet.isShowing)
    }

    /** "Night" picked in the menu's dark-mode sheet is saved and the page is drawn dark. */
    @Test
    fun darkModeFromTheMenu() {
        val (browser, web) = browserWithPage()
        val (sheet, list) = openOptions(browser, R.id.menu_id_dark_mode)
        // Row 2 is night: it is saved as 2, the page config takes 2 and WebSettings force-dark is
        // switched on.
        tapOption(list, 2)
        confirm(list)
        AppTestSupport.until { web.config.darkMode == 2 }
        assertEquals(2, stored(browser)[BrowserSettingsRepository.darkModeKey])
        // forceDark is deprecated in newer Android releases, hence the suppression on the read.
        @Suppress("DEPRECATION")
        assertEquals(WebSettings.FORCE_DARK_ON, web.settings.forceDark)
        assertFalse(sheet.isShowing)
    }

    /** The desktop-site toggle makes the desktop agent the saved one and the page sends it; toggled off, the Android one. */
    @Test
    fun desktopSiteFromTheMenu() {
        val (browser, web) = browserWithPage()
        val toggle = entry(openMenu(browser), R.id.menu_id_desktop_ua).findViewById<CheckBox>(R.id.toggle)
        assertFalse(toggle.isChecked)
        // The wait watches the web view's agent string, because both the database write and the
        // page update happen off this thread.
        toggle.performClick()
        AppTestSupport.until { web.settings.userAgentString == UserAgentRepository.USER_AGENT_LINUX }
        assertEquals(3, preferredAgentId())
        assertEquals(UserAgentRepository.USER_AGENT_LINUX, web.settings.userAgentString)
        // The menu is opened again to read the toggle, showing that its checked state comes from
        // the saved preferred agent.
        val again = entry(openMenu(browser), R.id.menu_id_desktop_ua).findViewById<CheckBox>(R.id.toggle)
        assertTrue(again.isChecked)
        again.performClick()
        AppTestSupport.until { web.settings.userAgentString == UserAgentRepository.USER_AGENT_MOBILE }
        assertEquals(1, preferredAgentId())
        assertEquals(UserAgentRepository.USER_AGENT_MOBILE, web.settings.userAgentString)
    }

    /** The option sheets open on the saved choice: confirming without a tap keeps it (night stays night). */
    @Test
    fun optionSheetKeepsTheSavedChoice() {
        val (browser, web) = browserWithPage()
        // Sets night first, so the reopened sheet has a saved choice to start from.
        var (_, list) = openOptions(browser, R.id.menu_id_dark_mode)
        tapOption(list, 2)
        confirm(list)
        AppTestSupport.until { web.config.darkMode == 2 }
        list = openOptions(browser, R.id.menu_id_dark_mode).second
        // Confirming with no tap must keep night; nothing is waited for because no change is
        // expected, so settle(2) lets any write finish before the checks.
        confirm(list)
        AppTestSupport.settle(2)
        assertEquals(2, stored(browser)[BrowserSettingsRepository.darkModeKey])
        assertEquals(2, web.config.darkMode)
    }

    /** No images, then night, then a larger font from the menu: the open page follows each in turn. */
    @Test
    fun imageNightAndFontSizeInTurn() {
        val (browser, web) = browserWithPage()
        var list = openOptions(browser, R.id.menu_id_image_mode).second
        tapOption(list, 0)
        confirm(list)
        // Each step waits for its own effect before opening the next sheet, so a later setting
        // cannot hide a missing earlier one.
        AppTestSupport.until { web.settings.blockNetworkImage }
        list = openOptions(browser, R.id.menu_id_dark_mode).second
        tapOption(list, 2)
        confirm(list)
        AppTestSupport.until { web.config.darkMode == 2 }
        entry(openMenu(browser), R.id.menu_id_font_size).performClick()
        AppTestSupport.until { ShadowDialog.getLatestDialog() is FontSizeBottomSheet }
        (ShadowDialog.getLatestDialog() as FontSizeBottomSheet).binding.btnIncrease.performClick()
        // One tap on the larger step sets text zoom to 120, and the checks that follow confirm
        // that image blocking and force-dark are still in place.
        AppTestSupport.until { web.settings.textZoom == 120 }
        assertTrue(web.settings.blockNetworkImage)
        @Suppress("DEPRECATION")
        assertEquals(WebSettings.FORCE_DARK_ON, web.settings.forceDark)
        assertEquals(120, web.settings.textZoom)
    }
}
