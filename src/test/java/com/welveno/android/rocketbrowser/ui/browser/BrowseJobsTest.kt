/*
 * Exercises browsing in BrowserActivity's current tab through Robolectric's WebView shadow.
 * Addresses and words go in through type, which presses Go in the search box. Page events are then
 * raised by calling the WebViewClient and WebChromeClient that the shadow recorded. The tests
 * check the toolbar, the loaded URLs, dialogs and database rows. request builds a minimal
 * main-frame GET request for shouldOverrideUrlLoading and onReceivedError.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.search.store.SearchEngineDao
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import testing.AppTestSupport.openBrowser
import testing.AppTestSupport.settle
import testing.AppTestSupport.until

@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    /** The settings store lives for the whole run: leave it as the next test expects it. */
    @After
    fun stop() = AppTestSupport.clearSettingsAndStop()

    /**
     * IME_ACTION_GO takes the same path as the keyboard's Go key; callers settle afterwards when
     * they need the result.
     */
    private fun type(browser: BrowserActivity, text: String) {
        val search = browser.currentFragment()!!.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText(text)
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
    }

    /**
     * The request has a user gesture and no headers, so link handling treats it as a plain tap in
     * the main frame.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Words typed in the address bar are searched with the engine the user prefers. */
    @Test
    fun wordsAreSearchedWithThePreferredEngine() {
        val browser = openBrowser()
        // The rows are written straight into the database behind SearchEngineDao, so no app code
        // chooses the engine.
        val db = GlobalContext.get().get<SearchEngineDao>().database.openHelper.writableDatabase
        // All rows are cleared first so the inserted engine is the only preferred one.
        db.execSQL("update search_engine set preferred = 0")
        db.execSQL("insert into search_engine (name, urlPattern, preferred) values (?, ?, 1)", arrayOf("Test", "http://localhost:8080/search?q="))
        type(browser, "hello world")
        val fragment = browser.currentFragment()!!
        // The tab's web view may not exist right after typing, so the test waits for it.
        until { fragment.webView != null }
        // Worked example: "hello world" is appended to the pattern with the space encoded as %20,
        // not +.
        assertEquals("http://localhost:8080/search?q=hello%20world", shadowOf(fragment.webView!!).lastLoadedUrl)
    }

    /** The bottom bar's back and forward go through the page history; reload reloads the page. */
    @Test
    fun backForwardAndReload() {
        val browser = openBrowser()
        type(browser, "example.com")
        settle()
        val fragment = browser.currentFragment()!!
        val web = fragment.webView!!
        type(browser, "example.org")
        settle()
        // The shadow keeps no real history, so the test sets canGoBack and asks the fragment to
        // refresh the bar.
        shadowOf(web).setCanGoBack(true)
        fragment.onPageUpdated()
        settle()
        assertTrue(browser.findViewById<View>(R.id.button_back).isEnabled)
        browser.findViewById<View>(R.id.button_back).performClick()
        assertEquals(1, shadowOf(web).goBackInvocations)
        // Back from the first page shows the home page, forward shows the page again.
        shadowOf(web).setCanGoBack(false)
        browser.findViewById<View>(R.id.button_back).performClick()
        settle()
        assertFalse(fragment.isShowingPage())
        // Forward is enabled after that, and pressing it shows the page again.
        assertTrue(browser.findViewById<View>(R.id.button_forward).isEnabled)
        browser.findViewById<View>(R.id.button_forward).performClick()
        assertTrue(fragment.isShowingPage())
        fragment.reload()
        assertEquals(1, shadowOf(web).reloadInvocations)
    }

    /** The page's progress and title are shown; the app's client runs its page script when the page finishes. */
    @Test
    fun progressAndTitleAreShown() {
        val browser = openBrowser()
        type(browser, "example.com")
        settle()
        val fragment = browser.currentFragment()!!
        val web = fragment.webView!!
        // Calling the recorded chrome client directly simulates the page reporting progress.
        val chrome = shadowOf(web).webChromeClient
        chrome.onProgressChanged(web, 40)
        val progress = fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar)
        assertEquals(40, progress.progress)
        // At 40 the bar is visible and shows the value.
        assertEquals(View.VISIBLE, progress.visibility)
        chrome.onReceivedTitle(web, "Example Domain")
        assertEquals("Example Domain", fragment.requireView().findViewById<TextView>(R.id.page_title).text.toString())
        val client = shadowOf(web).webViewClient
        // The order is start, finish, then 100 percent; at 100 the bar hides, and the finished
        // page gets the script calling JsWebInterface.getAnchorPosition.
        client.onPageStarted(web, "https://example.com", null)
        client.onPageFinished(web, "https://example.com")
        chrome.onProgressChanged(web, 100)
        settle()
        assertEquals(View.GONE, progress.visibility)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("JsWebInterface.getAnchorPosition"))
    }

    /**
     * A link to another app asks first and confirming opens the app; ticking "block and don't ask
     * again" keeps the app closed and stops later links from asking.
     */
    @Test
    fun anExternalAppLinkAsksBeforeLeaving() {
        val browser = openBrowser()
        type(browser, "example.com")
        settle()
        val web = browser.currentFragment()!!.webView!!
        val app = ComponentName("com.example.maps", "com.example.maps.MapActivity")
        // A fake app that handles geo view intents is registered, so the link resolves to a
        // target.
        shadowOf(browser.packageManager).addActivityIfNotPresent(app)
        shadowOf(browser.packageManager).addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        val client = shadowOf(web).webViewClient
        // Returning true means the web view does not load the link; only the dialog appears, and
        // nothing is started before confirming.
        assertTrue(client.shouldOverrideUrlLoading(web, request("geo:0,0?q=cafe")))
        val dialog = ShadowDialog.getLatestDialog() as ConfirmWithCheckboxDialog
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(browser.application).nextStartedActivity)
        dialog.binding.btnConfirm.performClick()
        // Confirming starts an activity carrying the link's geo data.
        assertEquals("geo:0,0?q=cafe", shadowOf(browser.application).nextStartedActivity.dataString)

        // A second link opens a new dialog instance rather than reusing the first.
        client.shouldOverrideUrlLoading(web, request("geo:1,1"))
        val second = ShadowDialog.getLatestDialog() as ConfirmWithCheckboxDialog
        assertTrue(second !== dialog && second.isShowing)
        // With the block box ticked, confirming starts nothing and sets blockIntent, which may
        // land later, hence the wait.
        second.binding.checkBox.isChecked = true
        second.binding.btnConfirm.performClick()
        assertNull(shadowOf(browser.application).nextStartedActivity)
        until { web.config.blockIntent }
        assertTrue(web.config.blockIntent)
        // Once blocked, links are still consumed, but no new dialog appears: the latest stays the
        // closed second one.
        assertTrue(client.shouldOverrideUrlLoading(web, request("geo:2,2")))
        assertTrue(ShadowDialog.getLatestDialog() === second)
        assertFalse(second.isShowing)
    }

    /** A page failing with an SSL protocol error is not loaded again over plain http; web links stay in the browser. */
    @Test
    fun sslProtocolErrorStaysOnHttps() {
        val browser = openBrowser()
        type(browser, "example.com")
        settle()
        val web = browser.currentFragment()!!.webView!!
        val client = shadowOf(web).webViewClient
        // A web link returns false, so the web view loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://example.com/next")))
        // This error carries the SSL handshake code with the protocol error text.
        val error = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
            override fun getDescription(): CharSequence = "net::ERR_SSL_PROTOCOL_ERROR"
        }
        client.onReceivedError(web, request("https://example.com/"), error)
        // The last load is still the typed https address, so no plain http load followed the
        // error.
        assertEquals("https://example.com", shadowOf(web).lastLoadedUrl)
    }

    /** A link to a malformed intent address is ignored and the browser keeps running. */
    @Test
    fun aMalformedIntentLinkIsIgnored() {
        val browser = openBrowser()
        type(browser, "example.com")
        settle()
        val web = browser.currentFragment()!!.webView!!
        // The malformed intent link is consumed without throwing, which is all the test requires.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("intent:#Intent;S.a;end")))
    }

    /** A page that finishes loading is recorded in the browsing history with its title. */
    @Test
    fun aLoadedPageIsRecordedInHistory() {
        val browser = openBrowser()
        type(browser, "example.org")
        settle()
        val web = browser.currentFragment()!!.webView!!
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Example Org")
        // The title comes first so the history row is written with it when the page finishes.
        shadowOf(web).webViewClient.onPageFinished(web, "https://example.org")
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        val db = GlobalContext.get().get<com.welveno.android.repository.db.CacheDatabase>()
        // Each call queries again and gives null until the row exists, because the history may be
        // written asynchronously.
        val visits = { db.query("select title from browse_history where url = ?", arrayOf("https://example.org")).use { if (it.moveToFirst()) it.getString(0) else null } }
        until { visits() != null }
        assertEquals("Example Org", visits())
    }
}
