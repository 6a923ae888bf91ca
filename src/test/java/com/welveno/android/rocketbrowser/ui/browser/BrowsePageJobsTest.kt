package com.welveno.android.rocketbrowser.ui.browser

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.browser.store.BrowserSettingsRepository
import app.browser.store.UserAgentRepository
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport.clearSettingsAndStop
import testing.AppTestSupport.idle
import testing.AppTestSupport.settle
import testing.AppTestSupport.startOnline
import testing.AppTestSupport.until

/**
 * The tab's page: reader mode and the preferred user agent applied to the open page, the
 * home's Weibo marquee, and the in-app page (SimpleBrowserActivity) of the agreement links with
 * its progress bar and title.
 */
@RunWith(RobolectricTestRunner::class)
class BrowsePageJobsTest {
    /**
     * Each test starts from an online app; the after hook clears the settings for the next test.
     */
    @Before
    fun online() = startOnline()

    @After
    fun stop() = clearSettingsAndStop()

    /**
     * Creates, starts and resumes the activity, then lets its start-up work run before the test
     * touches its views.
     */
    private fun openBrowser(): ActivityController<BrowserActivity> =
        Robolectric.buildActivity(BrowserActivity::class.java).setup().also { settle() }

    /** Types an address in the home's search box: the tab opens it in its web view. */
    private fun openPage(browser: BrowserActivity, address: String): WebView {
        // IME_ACTION_GO submits the address, as the keyboard's Go key would.
        val search = browser.currentFragment()!!.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText(address)
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle()
        // The tab's web view exists only once a page is opened, so it is read after the settle.
        return browser.currentFragment()!!.webView!!
    }

    /** Opens the menu, taps its reader-mode toggle and closes the menu. */
    private fun tapReaderToggle(browser: BrowserActivity) {
        browser.findViewById<View>(R.id.button_menu).performClick()
        // A function, not a value: the entry is looked up again on each poll, because the sheet
        // fills its pager after the click. It is null while no menu sheet is showing.
        fun entry() = (ShadowDialog.getLatestDialog() as? MenuBottomSheet)?.takeIf { it.isShowing }?.binding?.pager?.findViewById<View>(R.id.menu_id_reader_mode)
        until { entry() != null }
        entry()!!.findViewById<CheckBox>(R.id.toggle).performClick()
        (ShadowDialog.getLatestDialog() as MenuBottomSheet).dismiss()
    }

    /**
     * Null when reader mode was never saved, so true, false and unset can be told apart.
     */
    private fun storedReaderMode(browser: BrowserActivity): Boolean? = runBlocking {
        (browser.getViewModel().getBrowserRepository() as BrowserSettingsRepository).dataStore.data.first()[BrowserSettingsRepository.readerModeKey]
    }

    /** The menu's reader mode is saved and turns the open page, and the next page loaded, into its text; off reloads the page. */
    @Test
    fun readerModeFromTheMenuIsAppliedToThePage() {
        val browser = openBrowser().get()
        val web = openPage(browser, "example.com")
        // "rocket-reader" in the last evaluated script shows the reader script ran. Before the
        // toggle it must not have.
        assertFalse(shadowOf(web).lastEvaluatedJavascript.orEmpty().contains("rocket-reader"))

        tapReaderToggle(browser)
        until { shadowOf(web).lastEvaluatedJavascript.orEmpty().contains("rocket-reader") }
        assertEquals(true, storedReaderMode(browser))
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("rocket-reader"))

        // The next page is shown as its text once it has loaded.
        openPage(browser, "example.org")
        // Overwrites the last evaluated script, so the check below sees only what runs after this
        // load.
        web.evaluateJavascript("void 0", null)
        // Robolectric loads nothing, so the test reports 100% progress itself. A finished load is
        // what applies reader mode again.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        idle(100)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("rocket-reader"))

        // Counted before the toggle: turning reader mode off must add exactly one reload.
        val reloads = shadowOf(web).reloadInvocations
        tapReaderToggle(browser)
        until { shadowOf(web).reloadInvocations > reloads }
        assertEquals(false, storedReaderMode(browser))
        assertEquals(reloads + 1, shadowOf(web).reloadInvocations)
        assertFalse(browser.currentFragment()!!.webView!!.isReaderMode)
    }

    /** A user agent picked in the browser settings (desktop mode), opened over the browser, is applied to the page already open. */
    @Test
    fun desktopUserAgentIsAppliedToTheOpenPage() {
        val web = openPage(openBrowser().get(), "example.com")
        // A newly opened page sends the mobile agent.
        assertEquals(UserAgentRepository.USER_AGENT_MOBILE, web.settings.userAgentString)

        // The settings screen opens over the browser. The browser keeps its page and must pick up
        // the change without being rebuilt.
        val settings = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        settle()
        settings.binding.itemUserAgent.performClick()
        settle()
        // Depth-first search for the TextView showing exactly this text. Null if there is none.
        fun find(view: View, text: String): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
        var row = find(ShadowDialog.getLatestDialog().window!!.decorView, "电脑模式")!!
        // The label itself may not take taps, so climb to the ancestor that does. The cast fails
        // if no clickable ancestor is found before the root.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        settle()
        settings.finish()

        // The new agent reaches the open page asynchronously, after the settings screen has
        // finished.
        until { web.settings.userAgentString == UserAgentRepository.USER_AGENT_LINUX }
        assertEquals(UserAgentRepository.USER_AGENT_LINUX, web.settings.userAgentString)
    }

    /** The home's Weibo marquee shows the server's Weibo hot list (source 5), and a tap opens the entry. */
    @Test
    fun theWeiboMarqueeShowsItsHotList() {
        val browser = openBrowser().get()
        val home = browser.currentFragment()!!
        val marquee = home.requireView().findViewById<ViewGroup>(R.id.weibo_marquee)
        // The marquee fills only once the hot list has arrived.
        until { marquee.childCount > 0 }
        val words = runBlocking {
            // Same repository and source as the marquee. Its first emission is compared row for
            // row.
            GlobalContext.get().get<app.rank.RankRepository>().observeHotSearch(5).first()
        }
        assertTrue(words.isNotEmpty())
        assertEquals(words.size, marquee.childCount)
        // Each marquee row wraps the TextView at index 0 that shows the entry.
        val first = (marquee.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals(words[0].content, first.text.toString())
        first.performClick()
        // The tap starts an activity whose data is the entry's url.
        assertEquals(words[0].url, shadowOf(browser).nextStartedActivity.dataString)
    }

    /** The sign-up page's 《隐私政策》 link opens the document in SimpleBrowserActivity under its title. */
    @Test
    fun anAgreementLinkOpensTheInAppPage() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        settle()
        // The privacy link is read only after these two taps and the settle.
        register.findViewById<View>(R.id.agreement_text).performClick()
        register.findViewById<View>(R.id.btn_phone_login).performClick()
        settle()
        val link = register.findViewById<TextView>(R.id.privacy_link)
        val text = link.text as Spanned
        // getSpans over the link's first character is enough. single() fails if no span or several
        // spans cover it.
        val start = text.indexOf("《隐私政策》")
        text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(link)
        val intent = shadowOf(register).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, intent.component!!.className)

        // Starting SimpleBrowserActivity with the captured intent checks that the intent carries
        // the title and the address.
        val page = Robolectric.buildActivity(SimpleBrowserActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", page.binding.textTitle.text.toString())
        assertEquals("http://localhost:8080/agreement/privacy.html", shadowOf(page.binding.webView).lastLoadedUrl)
    }

    /** While the in-app page loads, its progress bar follows the page and hides with the loading view when it has finished. */
    @Test
    fun theInAppPageShowsItsProgress() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SimpleBrowserActivity::class.java)
            .putExtra("url", "http://localhost:8080/agreement/user.html").putExtra("title", "用户协议")
        val page = Robolectric.buildActivity(SimpleBrowserActivity::class.java, intent).setup().get()
        val web = page.binding.webView
        val progress = page.findViewById<ProgressBar>(R.id.progress_bar)
        // Before any page start, the bar is hidden and the loading view shows.
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, page.binding.loadingView.visibility)

        shadowOf(web).webViewClient.onPageStarted(web, "http://localhost:8080/agreement/user.html", null)
        // 600 ms after the start, the bar shows 30 with no progress report yet.
        idle(600)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(30, progress.progress)
        shadowOf(web).webChromeClient.onProgressChanged(web, 80)
        idle(200)
        assertEquals(80, progress.progress)
        // A lower report never moves the bar back.
        shadowOf(web).webChromeClient.onProgressChanged(web, 50)
        idle(200)
        assertEquals(80, progress.progress)

        shadowOf(web).webViewClient.onPageFinished(web, "http://localhost:8080/agreement/user.html")
        idle(200)
        assertEquals(View.GONE, progress.visibility)
        // When the page has finished, the bar is hidden and reset to 0, so the next load starts
        // from empty.
        assertEquals(0, progress.progress)
        assertEquals(View.GONE, page.binding.loadingView.visibility)
        assertEquals("用户协议", page.binding.textTitle.text.toString())
        // Some script is run on the page once it has finished.
        assertNotEquals(null, shadowOf(web).lastEvaluatedJavascript)
    }
}
