/*
 * Drives the settings screens under Robolectric with real taps and checks each result in three
 * places: the stored preferences read straight from the settings repository's DataStore, the views
 * of a rebuilt screen, and the WebViewConfig a browser page gets when an address is submitted.
 * Each step that starts work is followed by settle(), so asynchronous writes and flows land before
 * an assertion reads them. Helpers find views by text through recursive tree walks and open child
 * screens from the Intent the previous activity recorded. They reach repositories, the Room
 * database and the dialogs through Koin's GlobalContext and Robolectric's ShadowDialog.
 */
package com.welveno.android.rocketbrowser.ui.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.browser.store.BrowserSettingsRepository
import app.setting.flow.SettingsFlowProvider
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.views.CustomExtraInfoLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @Before
    fun online() {
        // Runs before each test, so each test begins from the state this call sets up; every
        // helper below that calls GlobalContext.get() reads from it.
        AppTestSupport.startOnline()
    }

    /** The settings store lives for the whole run: leave it as the next test expects it. */
    @After
    fun stop() = AppTestSupport.clearSettingsAndStop()

    /**
     * All waiting in this class goes through this one call with fixed arguments. Tests that need
     * longer call it several times, as with repeat(3) and repeat(20).
     */
    private fun settle() = AppTestSupport.settle(8, 300, 50)

    private fun settings(): SettingActivity {
        // setup() takes the activity through create, start and resume, and the settle that follows
        // lets its rows load before a test taps them.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settle()
        return activity
    }

    /** Taps a settings row and starts the screen it asks for. */
    private fun <T : Activity> open(from: Activity, rowId: Int, type: Class<T>): T {
        from.findViewById<View>(rowId).performClick()
        settle()
        // Robolectric records the started Intent but does not launch it, so the Intent is taken
        // from the shadow and the next screen is built from it by hand, keeping its extras.
        val next = shadowOf(from).nextStartedActivity
        // Fails here if the row started another screen, instead of silently building the requested
        // type from an unrelated Intent.
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }

    /**
     * Reads one snapshot of the DataStore preferences. A key that was never written or was removed
     * reads as null, which resettingTheBrowserSettings relies on. The cast throws
     * ClassCastException if Koin binds another SettingsFlowProvider.
     */
    private fun stored() = runBlocking {
        (GlobalContext.get().get<SettingsFlowProvider>() as BrowserSettingsRepository).dataStore.data.first()
    }

    /**
     * Collects the text of every TextView under view in depth-first order, hidden ones included;
     * views that are neither add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, depth-first, whose text equals text exactly, or null. Callers
     * climb from it to a clickable parent themselves.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The page the browser opens for an address, with the web view's settings. */
    private fun browse(): app.webview.WebViewConfig {
        // A fresh BrowserActivity is built on each call, so the returned config reflects what the
        // stores hold now, not what an earlier browser read.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        settle()
        val fragment = browser.currentFragment()!!
        val search = fragment.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText("example.com")
        // Submitting through the IME GO action makes the fragment load the address; webView!!
        // throws if that did not create a web view.
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle()
        return fragment.webView!!.config
    }

    /** Font size and the block-intent switch are stored, shown again after a restart, and the browser uses them. */
    @Test
    fun browserSettingsAreStoredKeptAndApplied() {
        val screen = open(settings(), R.id.item_browser_setting, BrowserSettingActivity::class.java)
        screen.binding.itemFontSize.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        // One step up from the default: the stored font size goes from unset, which the browser
        // shows as 100 (see resettingTheBrowserSettings), to 120.
        sheet.findViewById<View>(R.id.btn_increase).performClick()
        settle()
        assertEquals(120, stored()[BrowserSettingsRepository.fontSizeKey])

        // The switch must start off so that the single tap below turns block-intent on; this
        // depends on the @After clearing the store after the previous test.
        assertTrue(!screen.binding.switchView.isChecked)
        screen.binding.itemBlockIntent.performClick()
        settle()
        assertEquals(true, stored()[BrowserSettingsRepository.blockIntentKey])

        // A second, independent activity stands in for a restart: it can only show the switch as
        // on by reading the store, not the first screen's views.
        val again = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        settle()
        assertTrue(again.binding.switchView.isChecked)

        val config = browse()
        assertEquals(120, config.fontSize)
        assertTrue(config.blockIntent)
    }

    /** A user agent picked in the sheet becomes the preferred one, is shown and reaches the web view. */
    @Test
    fun aPickedUserAgentIsShownAndApplied() {
        val screen = open(settings(), R.id.item_browser_setting, BrowserSettingActivity::class.java)
        screen.binding.itemUserAgent.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        val names = texts(sheet.window!!.decorView)
        // Picks the first non-empty text in the sheet that is not the agent shown now, not the
        // sheet's title string and not the cancel button, so the tap must change the preference.
        // first throws if the sheet holds no such text.
        val other = names.first { it.isNotEmpty() && it != screen.binding.textUserAgent.text.toString() && it != screen.getString(R.string.text_ua_setting) && find(sheet.window!!.decorView, it)!!.id != R.id.btn_cancel }
        var row = find(sheet.window!!.decorView, other)!!
        // The matched TextView is not clickable itself; climb parents until the view that handles
        // the tap.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        settle()
        assertEquals(other, screen.binding.textUserAgent.text.toString())
        // The preferred flag is read from the repository's agent list, so both the screen text and
        // the stored choice are checked.
        val ua = runBlocking {
            (GlobalContext.get().get<app.setting.flow.UserAgentSource>() as app.browser.store.UserAgentRepository).observeUserAgents().first() as List<model.UserAgent>
        }.first { it.preferred }
        assertEquals(other, ua.name)
        assertEquals(ua.content, browse().userAgent)
    }

    /** The about page lists the extra information the app's server sends. */
    @Test
    fun theAboutPageListsTheExtraInfo() {
        val about = open(settings(), R.id.item_about, AboutUsActivity::class.java)
        val list = about.findViewById<CustomExtraInfoLayout>(R.id.extra_info)
        // The extra info arrives asynchronously from the server; settle up to 20 more times,
        // skipping the remaining waits once rows appear.
        repeat(20) { if (list.childCount == 0) settle() }
        assertEquals(3, list.childCount)
        assertTrue(texts(list).contains("客服邮箱："))
        // The started Intent is read with no settle in between, so the tap must start the activity
        // synchronously.
        list.getChildAt(0).performClick()
        val page = shadowOf(about).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://localhost:8080/icp/index.html", page.dataString)
    }

    /** The about page shows the app's version from the manifest. */
    @Test
    fun theAboutPageShowsTheVersion() {
        val about = open(settings(), R.id.item_about, AboutUsActivity::class.java)
        // The screen shows the manifest's version name with a leading V.
        assertEquals("V1.0.0", about.binding.textVersion.text.toString())
    }

    /** Sending feedback thanks the user and closes the form. */
    @Test
    fun feedbackIsSentAndTheFormCloses() {
        val feedback = open(settings(), R.id.item_feedback, FeedbackActivity::class.java)
        feedback.binding.editContent.setText("页面加载慢")
        feedback.binding.btnSubmit.performClick()
        // Read before any settle, so the thank-you dialog must appear synchronously on submit.
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(texts(tip.window!!.decorView).contains("感谢您的反馈~"))
        // Closing the form comes later than the dialog, so several settle rounds pass before
        // isFinishing is checked.
        repeat(3) { settle() }
        assertTrue(feedback.isFinishing)
    }

    /**
     * Runs a raw count(*) on the Room database. table is pasted into the SQL, so it may carry a
     * where clause, as in the browse_history check.
     */
    private fun count(table: String): Int =
        GlobalContext.get().get<com.welveno.android.repository.db.CacheDatabase>().openHelper.readableDatabase
            .query("select count(*) from $table").use { it.moveToFirst(); it.getInt(0) }

    /**
     * first throws NoSuchElementException if no agent in the list is flagged preferred.
     */
    private fun preferredAgent(): model.UserAgent = runBlocking {
        (GlobalContext.get().get<app.setting.flow.UserAgentSource>() as app.browser.store.UserAgentRepository).observeUserAgents().first() as List<model.UserAgent>
    }.first { it.preferred }

    /** The settings' UA set center sheet and the names of its checked rows. */
    private fun uaSheet(settings: SettingActivity): com.welveno.android.rocketbrowser.dialog.UaBottomSheet {
        settings.binding.itemUserAgent.performClick()
        settle()
        // The cast throws if the tap opened a different dialog.
        return ShadowDialog.getLatestDialog() as com.welveno.android.rocketbrowser.dialog.UaBottomSheet
    }

    private fun checkedRows(sheet: com.welveno.android.rocketbrowser.dialog.UaBottomSheet): List<String> {
        // A row counts as checked when its check icon is VISIBLE. Only the list's child views are
        // walked, so rows that are not attached are not counted.
        val list = sheet.findViewById<ViewGroup>(R.id.ua_list)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.iv_item_us_set_center_check).visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    /** The browser menu's "clear data" sheet removes the visited pages and the search records that were checked. */
    @Test
    fun clearingHistoryAndSearchRecordsFromTheMenu() {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        settle()
        val db = GlobalContext.get().get<com.welveno.android.repository.db.CacheDatabase>().openHelper.writableDatabase
        // Rows are inserted with raw SQL before the sheet opens, so the clear action has one row
        // in each table to delete.
        db.execSQL("insert into browse_history (title, url, visitTime) values (?, ?, ?)", arrayOf<Any>("Visited", "https://visited.test/", System.currentTimeMillis()))
        db.execSQL("insert into search_history (`key`, updateTime) values (?, ?)", arrayOf<Any>("天气", System.currentTimeMillis()))
        browser.findViewById<View>(R.id.button_menu).performClick()
        settle()
        val menu = ShadowDialog.getLatestDialog() as com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
        menu.binding.pager.findViewById<View>(R.id.menu_id_clear_data).performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog() as com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
        assertTrue(sheet.isShowing)
        // Tapping an option's label ticks it; ticking the form option is what clears
        // search_history, as the final count shows.
        find(sheet.binding.itemContainer, browser.getString(R.string.text_clear_history))!!.performClick()
        find(sheet.binding.itemContainer, browser.getString(R.string.text_clear_form))!!.performClick()
        sheet.binding.btnConfirm.performClick()
        repeat(3) { settle() }
        // The id != -1 filter leaves out any row with id -1, so such a row may remain after the
        // clear.
        assertEquals(0, count("browse_history where id != -1"))
        assertEquals(0, count("search_history"))
        assertTrue(!sheet.isShowing)
    }

    /** "restore defaults" on the browser settings screen drops what was changed; the screen and the browser show the defaults. */
    @Test
    fun resettingTheBrowserSettings() {
        val screen = open(settings(), R.id.item_browser_setting, BrowserSettingActivity::class.java)
        screen.binding.itemFontSize.performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_increase).performClick()
        settle()
        screen.binding.itemBlockIntent.performClick()
        settle()
        assertEquals(120, stored()[BrowserSettingsRepository.fontSizeKey])
        assertTrue(screen.binding.switchView.isChecked)

        // Reset removes the font-size key instead of writing a value, so stored() reads null and
        // the browser falls back to 100.
        screen.binding.itemReset.performClick()
        settle()
        assertEquals(null, stored()[BrowserSettingsRepository.fontSizeKey])
        assertTrue(!screen.binding.switchView.isChecked)
        val config = browse()
        assertEquals(100, config.fontSize)
        assertTrue(!config.blockIntent)
    }

    /** In the settings' UA sheet a tapped row takes the check; "sure" makes it the preferred agent the web view uses. */
    @Test
    fun theUaSheetMarksAndAppliesAPick() {
        val sheet = uaSheet(settings())
        // Before any tap, only the preferred agent's row is checked.
        assertEquals(listOf(preferredAgent().name), checkedRows(sheet))
        var row = find(sheet.findViewById<View>(R.id.ua_list)!!, "iPhone")!!
        // The click listener sits on the row container with id item_us_set_center, not on its
        // title, so climb to it.
        while (row.id != R.id.item_us_set_center) row = row.parent as View
        row.performClick()
        settle()
        // The tap moves the check to the tapped row alone; the preference is read only after sure.
        assertEquals(listOf("iPhone"), checkedRows(sheet))
        sheet.findViewById<View>(R.id.btn_ua_sure)!!.performClick()
        settle()
        assertTrue(!sheet.isShowing)
        val picked = preferredAgent()
        assertEquals("iPhone", picked.name)
        assertEquals(picked.content, browse().userAgent)
    }

    /** An agent of the user's own is stored and preferred, kept by the start-up rewrite of the default agents, checked in the sheet and used by the web view. */
    @Test
    fun aCustomUserAgentIsKeptAndApplied() {
        val settings = settings()
        uaSheet(settings).findViewById<View>(R.id.btn_ua_custom)!!.performClick()
        settle()
        val edit = ShadowDialog.getLatestDialog() as com.welveno.android.rocketbrowser.dialog.SingleEditDialog
        edit.binding.content.setText("MyAgent/1.0 (Test)")
        edit.binding.btnSure.performClick()
        settle()
        assertTrue(!edit.isShowing)

        val repository = GlobalContext.get().get<app.setting.flow.UserAgentSource>() as app.browser.store.UserAgentRepository
        // Runs the start-up loader by hand; it rewrites the default agents, and the custom agent
        // must survive that and stay preferred.
        runBlocking { app.browser.store.PreferredUserAgentLoader(repository).invoke() }
        val custom = preferredAgent()
        // The custom agent is stored under the fixed text_ua_custom name, with the typed text as
        // its content.
        assertEquals(settings.getString(R.string.text_ua_custom), custom.name)
        assertEquals("MyAgent/1.0 (Test)", custom.content)
        // A new sheet is opened so the checked row comes from the store, not from the first
        // sheet's state.
        assertEquals(listOf(custom.name), checkedRows(uaSheet(settings)))
        assertEquals("MyAgent/1.0 (Test)", browse().userAgent)
    }

    /** A blank agent of the user's own is refused: the dialog stays open and the preferred agent stays. */
    @Test
    fun aBlankCustomUserAgentIsRefused() {
        val settings = settings()
        val before = preferredAgent().name
        uaSheet(settings).findViewById<View>(R.id.btn_ua_custom)!!.performClick()
        settle()
        val edit = ShadowDialog.getLatestDialog() as com.welveno.android.rocketbrowser.dialog.SingleEditDialog
        // Whitespace alone counts as blank: the dialog stays open and the preferred name is
        // unchanged.
        edit.binding.content.setText("   ")
        edit.binding.btnSure.performClick()
        settle()
        assertTrue(edit.isShowing)
        assertEquals(before, preferredAgent().name)
    }
}
