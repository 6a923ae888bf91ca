/*
 * Tests the search page opened from the home address bar under Robolectric. Each test starts the
 * app online, opens the browser activity and taps the address bar to raise the fragment tagged
 * "search". It then drives the page by typing, tapping labels or clicking buttons. Outcomes are
 * checked in two places: the url the tab's WebView last loaded, read through its shadow, and rows
 * read with raw SQL from the Room database behind SearchEngineDao. After every interaction, settle
 * or until waits for main-looper work and Room's background threads.
 */
package com.welveno.android.rocketbrowser.ui.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.search.store.HotSearchDao
import app.search.store.SearchEngineDao
import app.search.store.cache
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.runBlocking
import model.HotSearch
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
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport

/** The search page reached from the home address bar. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    /**
     * Stops Koin after every test, so the global context that rows and the hot-search test read
     * from does not outlive the test.
     */
    @After
    fun stop() = stopKoin()

    /** Main-looper time plus real time for Room's background threads. */
    private fun settle() = AppTestSupport.settle(12, 300, 30)

    private fun startBrowser(): BrowserActivity =
        AppTestSupport.openBrowser()

    /** Taps the home page's address bar; the search page comes up over the tab. */
    private fun openSearch(browser: BrowserActivity): SearchFragment {
        // Needs a tab fragment with a view. The cast below throws if no fragment tagged "search"
        // came up.
        browser.currentFragment()!!.requireView().findViewById<EditText>(R.id.search_edit).performClick()
        settle()
        return browser.supportFragmentManager.findFragmentByTag("search") as SearchFragment
    }

    /**
     * Sets the text, then fires IME_ACTION_SEARCH on the field directly, as the keyboard's search
     * key would, so the page's editor-action handling runs.
     */
    private fun type(page: SearchFragment, text: String) {
        val edit = page.requireView().findViewById<EditText>(R.id.search_edit)
        edit.setText(text)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
    }

    /**
     * Depth-first search that returns the first shown TextView whose whole text equals text.
     * Because of isShown, hidden or gone views count as absent, and the later assertNull checks
     * rely on that.
     */
    private fun find(root: View, text: String): View? {
        if (root is TextView && root.text?.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view showing text (or its clickable parent), once Room's answer has shown it (waiting some 10 s on a busy machine). */
    private fun tap(root: View, text: String) {
        // Polls every 100 ms until the label appears. The view is then looked up again, because
        // until only reports success.
        AppTestSupport.until(sleepMillis = 100) { find(root, text) != null }
        var view: View = find(root, text) ?: throw AssertionError("no \"$text\" shown")
        // Rows often put the click listener on a container rather than the label, so this climbs
        // to the nearest clickable ancestor. If none has a listener, it clicks the topmost View.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        settle()
    }

    /**
     * The url most recently passed to the tab's WebView; this needs the current fragment to have a
     * WebView.
     */
    private fun loadedUrl(browser: BrowserActivity) = shadowOf(browser.currentFragment()!!.webView!!).lastLoadedUrl

    /** The first column of sql's rows (read off the main thread, as Room asks). */
    private fun rows(sql: String): List<String> {
        // Room refuses queries on the main thread, so the raw query runs on a new single-thread
        // executor and get() blocks until it returns. Each of the c.count rows yields its first
        // column as a string.
        val dao = GlobalContext.get().get<SearchEngineDao>()
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<String>> {
            dao.database.query(sql, null).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }
        }.get()
    }

    @Test
    fun aQueryFromTheAddressBarIsSavedAndOpensTheResultsPage() {
        val browser = startBrowser()
        val page = openSearch(browser)
        val edit = page.requireView().findViewById<EditText>(R.id.search_edit)
        val clear = page.requireView().findViewById<View>(R.id.btn_clear)
        // The clear button stays hidden while the field is empty.
        assertFalse(clear.isShown)
        edit.setText("robolectric")
        assertTrue(clear.isShown) // typed text shows the clear button
        type(page, "robolectric")
        // A submitted query closes the search page, and the default engine puts it into the wd
        // parameter.
        assertNull(browser.supportFragmentManager.findFragmentByTag("search"))
        assertEquals("https://www.baidu.com/s?wd=robolectric", loadedUrl(browser))
        // Polls up to 50 × 100 ms, about 5 s, for the history row to be written.
        repeat(50) { if (rows("select `key` from search_history").isEmpty()) Thread.sleep(100) } // saved off the main thread
        assertEquals(listOf("robolectric"), rows("select `key` from search_history"))
        // An empty query is not searched.
        val again = openSearch(browser)
        // Whitespace-only text is treated as empty, so the page stays open.
        type(again, "   ")
        assertNotNull(browser.supportFragmentManager.findFragmentByTag("search"))
    }

    @Test
    fun historyIsTappedDeletedOneByOneAndCleared() {
        val browser = startBrowser()
        type(openSearch(browser), "alpha")
        type(openSearch(browser), "beta")
        type(openSearch(browser), "gamma")
        var page = openSearch(browser)
        tap(page.requireView(), "alpha")
        assertEquals("https://www.baidu.com/s?wd=alpha", loadedUrl(browser))

        page = openSearch(browser)
        // The label with the favorites_edit text switches history into edit mode, which shows a
        // close button on each chip.
        tap(page.requireView(), page.getString(R.string.favorites_edit))
        assertTrue(page.searchHistorySectionAdapter.editMode)
        // The label's parent is the chip; its btn_close deletes only that entry.
        val chip = find(page.requireView(), "beta")!!.parent as View
        chip.findViewById<View>(R.id.btn_close).performClick()
        settle()
        // Sorted by key, so only the set of remaining entries is asserted, not their order.
        assertEquals(listOf("alpha", "gamma"), rows("select `key` from search_history order by `key`"))
        assertNull(find(page.requireView(), "beta"))

        tap(page.requireView(), page.getString(R.string.search_clear_history))
        assertEquals(emptyList<String>(), rows("select `key` from search_history"))
        // Once history is cleared, its section heading is no longer shown.
        assertNull(find(page.requireView(), page.getString(R.string.search_history)))
    }

    @Test
    fun hotSearchSuggestionsAndTheClipboardUrlAreOffered() {
        val browser = startBrowser()
        // The hot search is cached before the page opens, so the page lists it. runBlocking waits
        // for the cache call to finish.
        runBlocking { GlobalContext.get().get<HotSearchDao>().cache(listOf(HotSearch(901, 13, "今日天气", "https://localhost/w", 1))) }
        val clipboard = browser.getSystemService(ClipboardManager::class.java)
        // A url on the clipboard is offered as a suggestion on the next opening.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://example.org/page"))
        var page = openSearch(browser)
        tap(page.requireView(), "今日天气")
        // The non-ASCII query is percent-encoded as UTF-8 in the wd parameter.
        assertEquals("https://www.baidu.com/s?wd=" + java.net.URLEncoder.encode("今日天气", "UTF-8"), loadedUrl(browser))

        page = openSearch(browser)
        tap(page.requireView(), "https://example.org/page")
        assertEquals("https://example.org/page", loadedUrl(browser))
        assertFalse(clipboard.hasPrimaryClip()) // offered once, then cleared

        // The current page's url can be copied from the search page.
        page = openSearch(browser)
        // current_url shows the tab's page, here the one opened from the clipboard.
        assertEquals("https://example.org/page", page.requireView().findViewById<TextView>(R.id.current_url).text.toString())
        page.requireView().findViewById<View>(R.id.btn_copy_url).performClick()
        assertEquals("https://example.org/page", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theChosenEngineIsShownAndUsed() {
        val browser = startBrowser()
        val page = openSearch(browser)
        val engine = page.requireView().findViewById<TextView>(R.id.btn_engine)
        assertEquals("百度", engine.text.toString())
        engine.performClick()
        settle()
        // The engine sheet is a dialog, so the label is searched in the latest dialog's decor
        // view.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Bing")
        assertEquals("Bing", engine.text.toString())
        // The choice is persisted: exactly one engine row has preferred = 1.
        assertEquals(listOf("Bing"), rows("select name from search_engine where preferred = 1"))
        type(page, "kotlin")
        assertEquals("https://cn.bing.com/search?q=kotlin", loadedUrl(browser))
    }

    @Test
    fun aCustomEngineIsAddedUsedAndRemoved() {
        val browser = startBrowser()
        var page = openSearch(browser)
        page.requireView().findViewById<View>(R.id.btn_custom_engine).performClick()
        // Robolectric does not launch started activities. The Intent sent by the click is taken
        // from the shadow and built and set up by hand. The list and add screens are both
        // CustomSearchEngineActivity, told apart by their intents.
        val list = Robolectric.buildActivity(CustomSearchEngineActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        list.findViewById<View>(R.id.btn_add).performClick()
        val addIntent: Intent = shadowOf(list).nextStartedActivity
        val add = Robolectric.buildActivity(CustomSearchEngineActivity::class.java, addIntent).setup().get()
        settle()

        // A blank url is refused: an error tip, nothing saved.
        add.findViewById<EditText>(R.id.name_edit).setText("Local")
        add.findViewById<View>(R.id.btn_save).performClick()
        // Saving with a blank url shows the custom_engine_missing tip in a dialog, and the screen
        // stays open.
        assertNotNull(find(ShadowDialog.getLatestDialog().window!!.decorView, add.getString(R.string.custom_engine_missing)))
        settle()
        assertFalse(add.isFinishing)
        assertEquals(0, rows("select name from search_engine where name = 'Local'").size)

        add.findViewById<EditText>(R.id.url_edit).setText("http://localhost:8080/search?q=")
        add.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertTrue(add.isFinishing)
        // The list activity is still running and now shows the new engine.
        assertNotNull(find(list.window.decorView, "Local"))

        // Chosen in the search page's engine sheet, it runs the search.
        page.requireView().findViewById<View>(R.id.btn_engine).performClick()
        settle()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Local")
        type(page, "q1")
        assertEquals("http://localhost:8080/search?q=q1", loadedUrl(browser))

        // Removed from the list; the app's own engines have no remove button.
        val row = find(list.window.decorView, "Local")!!.parent as View
        row.findViewById<View>(R.id.btn_remove).performClick()
        settle()
        assertNull(find(list.window.decorView, "Local"))
        assertEquals(0, rows("select name from search_engine where name = 'Local'").size)
        // Rows of built-in engines keep btn_remove hidden.
        assertFalse((find(list.window.decorView, "百度")!!.parent as View).findViewById<View>(R.id.btn_remove).isShown)
        page = openSearch(browser)
        // After the chosen custom engine is removed, a freshly opened page shows the default
        // engine's name.
        assertEquals("百度", page.requireView().findViewById<TextView>(R.id.btn_engine).text.toString())
    }
}
