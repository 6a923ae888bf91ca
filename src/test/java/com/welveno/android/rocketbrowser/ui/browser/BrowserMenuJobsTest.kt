package com.welveno.android.rocketbrowser.ui.browser

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import androidx.datastore.preferences.core.Preferences
import app.browser.store.BrowserSettingsRepository
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport
import testing.AppTestSupport.openBrowser
import testing.AppTestSupport.settle
import testing.AppTestSupport.until

@RunWith(RobolectricTestRunner::class)
class BrowserMenuJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    /** The settings store lives for the whole run: leave it as the next test expects it. */
    @After
    fun stop() = AppTestSupport.clearSettingsAndStop()

    /** Taps the bottom bar's menu button and returns the sheet it shows. */
    private fun openMenu(browser: BrowserActivity): MenuBottomSheet {
        browser.findViewById<View>(R.id.button_menu).performClick()
        // The sheet appears asynchronously. Poll until it is the latest dialog and showing.
        until { (ShadowDialog.getLatestDialog() as? MenuBottomSheet)?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog() as MenuBottomSheet
        // Lets the pager lay out its entries so findViewById can reach them.
        settle()
        return sheet
    }

    /**
     * Entries live in the sheet's pager. The result is null if the id is not there.
     */
    private fun entry(sheet: MenuBottomSheet, id: Int): View = sheet.binding.pager.findViewById(id)

    /**
     * first() reads the current snapshot of the browser's DataStore.
     */
    private fun stored(browser: BrowserActivity): Preferences = runBlocking {
        (browser.getViewModel().getBrowserRepository() as BrowserSettingsRepository).dataStore.data.first()
    }

    /** The menu button opens the menu sheet with the page's toggles and the app's screens. */
    @Test
    fun menuButtonOpensTheSheet() {
        val sheet = openMenu(openBrowser())
        assertTrue(sheet.isShowing)
        assertNotNull(entry(sheet, R.id.menu_id_collect))
        assertNotNull(entry(sheet, R.id.menu_id_reader_mode))
        assertNotNull(entry(sheet, R.id.menu_id_setting))
        sheet.binding.cancel.performClick()
        settle()
        assertFalse(sheet.isShowing)
    }

    /** Reader mode and portrait lock are saved in the browser settings when toggled, and shown checked next time. */
    @Test
    fun togglesAreSaved() {
        val browser = openBrowser()
        var sheet = openMenu(browser)
        entry(sheet, R.id.menu_id_reader_mode).findViewById<CheckBox>(R.id.toggle).performClick()
        // Saving is asynchronous: poll the store before asserting.
        until { stored(browser)[BrowserSettingsRepository.readerModeKey] == true }
        assertEquals(true, stored(browser)[BrowserSettingsRepository.readerModeKey])
        // The portrait lock closes the sheet after saving.
        entry(sheet, R.id.menu_id_lock_portrait).findViewById<CheckBox>(R.id.toggle).performClick()
        until { stored(browser)[BrowserSettingsRepository.lockPortraitKey] == true }
        assertEquals(true, stored(browser)[BrowserSettingsRepository.lockPortraitKey])
        assertFalse(sheet.isShowing)
        // Reopening builds the sheet from the saved values, so the checked boxes prove they were
        // read back.
        sheet = openMenu(browser)
        assertTrue(entry(sheet, R.id.menu_id_reader_mode).findViewById<CheckBox>(R.id.toggle).isChecked)
        assertTrue(entry(sheet, R.id.menu_id_lock_portrait).findViewById<CheckBox>(R.id.toggle).isChecked)
    }

    /** "Bookmark" in the menu stores the page shown in the favorites. */
    @Test
    fun bookmarkFromTheMenu() {
        val browser = openBrowser()
        val search = browser.currentFragment()!!.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText("example.com")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle()
        val sheet = openMenu(browser)
        entry(sheet, R.id.menu_id_collect).findViewById<CheckBox>(R.id.toggle).performClick()
        settle()
        assertFalse(sheet.isShowing)
        val db = GlobalContext.get().get<CacheDatabase>().openHelper.readableDatabase
        // LIKE with % on both sides matches the address whatever scheme or path the tab added to
        // it.
        fun count(): Int = db.query("select count(*) from favorite where url like ?", arrayOf<Any>("%example.com%")).use { it.moveToFirst(); it.getInt(0) }
        until { count() > 0 }
        // Exactly one row: a single tap must not store the page twice.
        assertEquals(1, count())
    }

    /** A menu entry that names a screen opens it (settings here) and closes the sheet. */
    @Test
    fun menuEntryOpensItsScreen() {
        val browser = openBrowser()
        val sheet = openMenu(browser)
        entry(sheet, R.id.menu_id_setting).performClick()
        settle()
        assertFalse(sheet.isShowing)
        // nextStartedActivity also removes the intent from Robolectric's queue.
        assertEquals(SettingActivity::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)
    }

    /** The menu's font size: the sheet's "larger" step is saved and the page is drawn at that size. */
    @Test
    fun fontSizeIsSavedAndAppliedToThePage() {
        val browser = openBrowser()
        val search = browser.currentFragment()!!.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText("example.com")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle()
        val web = browser.currentFragment()!!.webView!!
        entry(openMenu(browser), R.id.menu_id_font_size).performClick()
        until { ShadowDialog.getLatestDialog() is FontSizeBottomSheet }
        val fontSheet = ShadowDialog.getLatestDialog() as FontSizeBottomSheet
        fontSheet.binding.btnIncrease.performClick()
        // One "larger" step from the cleared store gives 120. Both the store and the page's
        // textZoom must reach that value.
        until { stored(browser)[BrowserSettingsRepository.fontSizeKey] == 120 && web.settings.textZoom == 120 }
        assertEquals(120, stored(browser)[BrowserSettingsRepository.fontSizeKey])
        assertEquals(120, web.settings.textZoom)
    }

    /** When a bookmarked page finishes loading, its screenshot is saved as the bookmark's image. */
    @Test
    fun screenshotSavedWithTheBookmark() {
        val browser = openBrowser()
        val search = browser.currentFragment()!!.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText("example.com")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle()
        entry(openMenu(browser), R.id.menu_id_collect).findViewById<CheckBox>(R.id.toggle).performClick()
        val db = GlobalContext.get().get<CacheDatabase>().openHelper.readableDatabase
        // Null until the bookmark row exists.
        fun icon(): String? = db.query("select icon from favorite where url = ?", arrayOf<Any>("https://example.com")).use { if (it.moveToFirst()) it.getString(0) else null }
        until { db.query("select count(*) from favorite where url = ?", arrayOf<Any>("https://example.com")).use { it.moveToFirst(); it.getInt(0) } > 0 }
        val fragment = browser.currentFragment()!!
        // The page has been drawn at some size (the test window lays the web view out at none).
        fragment.webView!!.apply { right = 64; bottom = 64 }
        // Calls the load-finished hook directly, because Robolectric never finishes a real load.
        fragment.onPageLoaded("https://example.com")
        until { !icon().isNullOrEmpty() }
        assertTrue(!icon().isNullOrEmpty())
    }
}
