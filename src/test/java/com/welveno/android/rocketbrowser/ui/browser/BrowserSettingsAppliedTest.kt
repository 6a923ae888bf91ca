/*
 * Checks that browser settings, whether saved from the menu or written straight into the settings
 * DataStore, reach the activity's requested orientation and the tab's web view. Each test changes
 * a setting and then polls with until until the effect appears. The clear-data sheet is built here
 * the same way the browser builds it, from CheckboxItemsBuilder items with a BrowserSheetListener
 * as the confirm handler, and its effect is read back from the browse_history table. Teardown
 * clears the settings so that a saved lock or mode does not reach the next test.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import androidx.datastore.preferences.core.edit
import app.browser.store.BrowserSettingsRepository
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import app.browser.callbacks.BrowserSheetListener
import app.dialog.click.CheckboxItemsBuilder
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import testing.AppTestSupport
import testing.AppTestSupport.openBrowser
import testing.AppTestSupport.until

/** The browser settings saved from the menu or the settings screen are applied to the screen and the page. */
@RunWith(RobolectricTestRunner::class)
class BrowserSettingsAppliedTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    /** The settings store lives for the whole run: leave it as the next test expects it. */
    @After
    fun stop() = AppTestSupport.clearSettingsAndStop()

    private fun openMenu(browser: BrowserActivity): MenuBottomSheet {
        browser.findViewById<View>(R.id.button_menu).performClick()
        until { (ShadowDialog.getLatestDialog() as? MenuBottomSheet)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as MenuBottomSheet
    }

    /**
     * The lock entry's CheckBox carries the shared toggle id inside its row in the menu pager.
     */
    private fun portraitToggle(sheet: MenuBottomSheet): CheckBox =
        sheet.binding.pager.findViewById<View>(R.id.menu_id_lock_portrait).findViewById(R.id.toggle)

    /** Locking portrait from the menu turns the screen to portrait; unlocking hands it back to the system. */
    @Test
    fun portraitLockFromTheMenu() {
        val browser = openBrowser()
        // With no lock saved, the browser leaves the orientation to the system.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, browser.requestedOrientation)
        portraitToggle(openMenu(browser)).performClick()
        until { browser.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, browser.requestedOrientation)
        // The menu is opened again because locking closes the sheet after saving.
        portraitToggle(openMenu(browser)).performClick()
        until { browser.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, browser.requestedOrientation)
    }

    /** A portrait lock saved before keeps the screen in portrait when the browser opens again. */
    @Test
    fun savedPortraitLockAppliedAtStart() {
        // The first activity only saves the lock; the second, built fresh, must read it back from
        // the store when it starts.
        val first = openBrowser()
        portraitToggle(openMenu(first)).performClick()
        until { first.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        val browser = openBrowser()
        until { browser.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, browser.requestedOrientation)
    }

    /** Image mode "no images" and night mode saved in the settings reach the page's web view. */
    @Test
    fun imageAndDarkModeAppliedToThePage() {
        val browser = openBrowser()
        val search = browser.currentFragment()!!.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText("example.com")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        // This waits only until the tab has a web view, so the settings written next have a view
        // to reach.
        until { browser.currentFragment()!!.webView != null }
        val repository = browser.getViewModel().getBrowserRepository() as BrowserSettingsRepository
        // Writes the store directly, skipping the menu, so this checks only the path from the
        // saved values to the page.
        runBlocking {
            repository.dataStore.edit {
                it[BrowserSettingsRepository.imageModeKey] = 1
                it[BrowserSettingsRepository.darkModeKey] = 2
            }
        }
        // The web view is read again on each poll, so this waits for the view that actually
        // carries the blocked-image setting.
        val web = browser.currentFragment()!!.let { fragment ->
            until { fragment.webView?.settings?.blockNetworkImage == true }
            fragment.webView!!
        }
        assertTrue(web.settings.blockNetworkImage)
        assertFalse(web.settings.loadsImagesAutomatically)
        assertEquals(2, web.config.darkMode)
    }

    /** The clear-data sheet as the browser builds it: its items, and BrowserSheetListener (mode 2) on confirm. */
    private fun clearSheet(browser: BrowserActivity): CheckboxBottomSheet {
        // Items keep the order they are added in, so history is checkbox 0 and cookies is checkbox
        // 1.
        val builder = CheckboxItemsBuilder(browser)
        builder.title = "clear"
        builder.addItem("history", R.id.action_clear_history)
        builder.addItem("cookies", R.id.action_clear_cookie)
        builder.onChecked = BrowserSheetListener(browser, 2)
        val sheet = CheckboxBottomSheet(builder).also { it.show() }
        // Ten 500 ms idles move the main looper 5 s ahead, enough for the sheet to finish showing
        // before its views are used.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        return sheet
    }

    /**
     * Counts every history row except one whose id is -1.
     */
    private fun historyCount(): Int = GlobalContext.get().get<CacheDatabase>().openHelper.readableDatabase
        .query("select count(*) from browse_history where id != -1").use { it.moveToFirst(); it.getInt(0) }

    /** Checking "history" and confirming removes every visited page and closes the sheet. */
    @Test
    fun clearingHistory() {
        val browser = openBrowser()
        // One visited row is inserted directly, so the count starts at exactly 1.
        GlobalContext.get().get<CacheDatabase>().openHelper.writableDatabase.execSQL(
            "insert into browse_history (title, url, visitTime) values (?, ?, ?)", arrayOf<Any>("Visited", "https://visited.test/", System.currentTimeMillis()))
        assertEquals(1, historyCount())
        val sheet = clearSheet(browser)
        (sheet.binding.itemContainer.getChildAt(0) as CheckBox).performClick()
        sheet.binding.btnConfirm.performClick()
        // Clearing runs off the main thread, so the test polls the table before checking it, and
        // then polls again for the sheet to close.
        until { historyCount() == 0 }
        assertEquals(0, historyCount())
        until { !sheet.isShowing }
        assertFalse(sheet.isShowing)
    }

    /** Confirming with nothing checked clears nothing and leaves the sheet open. */
    @Test
    fun clearingNeedsAChoice() {
        val browser = openBrowser()
        GlobalContext.get().get<CacheDatabase>().openHelper.writableDatabase.execSQL(
            "insert into browse_history (title, url, visitTime) values (?, ?, ?)", arrayOf<Any>("Kept", "https://kept.test/", System.currentTimeMillis()))
        val sheet = clearSheet(browser)
        sheet.binding.btnConfirm.performClick()
        // The condition never holds, so this just lets until run its full time; a clear or dismiss
        // that did happen would then show in the checks below.
        until { false }
        assertTrue(sheet.isShowing)
        assertEquals(1, historyCount())
    }
}
