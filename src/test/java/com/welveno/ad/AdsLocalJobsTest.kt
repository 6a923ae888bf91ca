/*
 * Drives the launcher and browser under Robolectric against the local API server and checks each
 * ad flow from start to end. Every test begins with startOnlineFirstRun and ends with stopKoin.
 * Tests that need the app's own ads call blackDevice before any activity is built. Assertions read
 * several sources: view trees, the interstitial view model's pageCount and adState flows, MMKV
 * values, queued activity starts, and LocalApiServer.answered(), whose result is searched for
 * request paths.
 */
package com.welveno.ad

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.browser.callbacks.RewardTaskLauncher
import app.browser.task.TaskQueue
import app.launch.IdleState
import com.jsddx.cfspeedbrowser.R
import com.welveno.ad.activity.AdWebViewActivity
import com.welveno.ad.insert.LocalInsertAdActivity
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.startover_lib.taskchain.TaskType
import localserver.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport
import testing.AppTestSupport.agreedLauncher
import testing.AppTestSupport.idle
import testing.AppTestSupport.settle
import testing.AppTestSupport.until

/**
 * The app's own ads and the browser's ad jobs: the local splash and interstitial when the ad
 * switch marks the device black, the interstitial every fifth page, the reward task, and the ad
 * config and report calls reaching the server.
 */
@RunWith(RobolectricTestRunner::class)
class AdsLocalJobsTest {
    /**
     * Runs before every test, so each one starts the app afresh against the local server.
     */
    @Before
    fun online() = AppTestSupport.startOnlineFirstRun()

    /**
     * Stopping Koin after each test means the next test's start does not find the previous context
     * still running.
     */
    @After
    fun stop() = stopKoin()

    /** USB debugging on: the server's ad switch marks the device black, so the app's own ads show. */
    private fun blackDevice() =
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ADB_ENABLED, 1)

    /**
     * The launcher is opened and settled first, so the browser opens only after the launcher's
     * startup work has run.
     */
    private fun browser(): BrowserActivity {
        agreedLauncher()
        settle()
        return AppTestSupport.openBrowser()
    }

    /** Opens five pages in the current tab, as a user following addresses does. */
    private fun openFivePages(browser: BrowserActivity) = repeat(5) {
        // The page parameter runs from 0 to 4, so no two of the five loads share a URL.
        browser.currentFragment()!!.loadUrl("http://localhost:8080/images/favicon.png?page=$it")
        // Idling between loads lets each load's work run before the next load starts.
        idle(100)
    }

    /**
     * Collects the text of every TextView under view, depth-first in child order. Views that are
     * neither TextView nor ViewGroup add nothing, so an empty layout gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only the direct children of the content frame are checked for the "ad" description. An ad
     * nested deeper would not be found, and in that case the result is null.
     */
    private fun adOver(activity: BrowserActivity): View? =
        activity.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map(c::getChildAt).firstOrNull { it.contentDescription == "ad" } }

    @Test
    fun aBlackDeviceGetsTheLocalSplashWhoseSkipOpensTheBrowser() {
        // This is set before the launcher is built, so the launcher's start already sees USB
        // debugging on.
        blackDevice()
        val launcher = agreedLauncher()
        val container = launcher.findViewById<ViewGroup>(R.id.splash_ad_container)
        // The skip button appears only after the splash loads, so the test polls for it instead of
        // asserting at once.
        until { container.findViewById<View>(com.welveno.ad.R.id.tv_skip) != null }
        val skip = container.findViewById<View>(com.welveno.ad.R.id.tv_skip)
        assertTrue(skip.isShown)
        // "" is only the default for a missing key, so reading "1" proves the flag was stored.
        assertEquals("1", MMKVUtil["isBlack", ""])
        skip.performClick()
        settle()
        // nextStartedActivity takes the first queued start, which must be the browser once skip
        // has been clicked.
        assertEquals(BrowserActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue("/ad/getAdSwitchV5" in LocalApiServer.answered())
        assertTrue("/app/ad/randomAdSplash" in LocalApiServer.answered())
    }

    @Test
    fun everyFifthPageBringsTheInterstitialAndItsReportsReachTheServer() {
        val browser = browser()
        val model = browser.interstitialAdViewModel
        openFivePages(browser)
        until { adOver(browser) != null }
        assertTrue(adOver(browser)!!.isShown)
        // pageCount reads 0 while the ad is up, so showing the ad on the fifth page reset the
        // counter.
        assertEquals(0, model.pageCount.value)
        settle()
        // settle lets the ad run out, and then the test waits until its view is removed from the
        // content frame.
        until { adOver(browser) == null }
        assertEquals(null, adOver(browser))
        assertEquals(IdleState.INSTANCE, model.adState.value)
        // The ad config and the show's reports were answered by the stand-in server.
        until { "/v3/report/reportCpm" in LocalApiServer.answered() }
        val answered = LocalApiServer.answered()
        // containsAll ignores order and extra paths; each of the four calls only has to have been
        // answered at some point.
        assertTrue(answered.containsAll(listOf("/ad/getAdSwitchV5", "/app/ad/getShuquAdPlayConfig", "/v3/report/reportLoadData", "/v3/report/reportCpm")))
    }

    @Test
    fun fourPagesBringNoInterstitial() {
        val browser = browser()
        // Four loads go back to back with a single settle. A count of 4 shows each load was
        // counted and the fifth, ad-bearing page was never reached.
        repeat(4) { browser.currentFragment()!!.loadUrl("http://localhost:8080/images/favicon.png?page=$it") }
        settle()
        assertEquals(null, adOver(browser))
        assertEquals(4, browser.interstitialAdViewModel.pageCount.value)
    }

    @Test
    fun aBlackDeviceGetsTheLocalInterstitialWhichClosesWithItsButton() {
        blackDevice()
        val browser = browser()
        // Drains every start queued so far, because nextStartedActivity removes what it returns.
        // The search below then sees only starts made after the five pages.
        while (shadowOf(browser).nextStartedActivity != null) Unit
        openFivePages(browser)
        var intent: android.content.Intent? = null
        until {
            // Pulls queued starts until one targets LocalInsertAdActivity; starts for other
            // activities are consumed and dropped on the way.
            generateSequence { shadowOf(browser).nextStartedActivity }
                .firstOrNull { it.component?.className == LocalInsertAdActivity::class.java.name }?.let { intent = it }
            intent != null
        }
        assertNotNull(intent)
        // The local interstitial arrives as its own activity, so no ad view is laid over the
        // browser.
        assertEquals(null, adOver(browser))
        // The activity is built from the captured intent, so it gets whatever extras the browser
        // put in it.
        val insert = Robolectric.buildActivity(LocalInsertAdActivity::class.java, intent).setup().get()
        // The bottom picture opens the ad's landing page, which follows its links; a WeChat pay link on a
        // phone without WeChat leaves the page open.
        val picture = insert.findViewById<View>(com.welveno.ad.R.id.bottom_image)
        // The click listener is attached only once the ad has loaded, so the test waits for it.
        until { picture.hasOnClickListeners() }
        picture.performClick()
        val opened = generateSequence { shadowOf(insert).nextStartedActivity }.first { it.component?.className == AdWebViewActivity::class.java.name }
        val landing = Robolectric.buildActivity(AdWebViewActivity::class.java, opened).setup().get()
        val page = landing.findViewById<WebView>(com.welveno.ad.R.id.fixedWebView)
        // false means the WebView loads an ordinary http link itself.
        assertFalse(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "http://localhost:8080/ad/next.html"))
        // With checkActivities(true), Robolectric's startActivity fails for intents no installed
        // activity resolves, just as it would on a phone without the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // true means the client handled the pay link itself, so the landing page stays open
        // instead of crashing.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1"))
        val close = insert.findViewById<View>(com.welveno.ad.R.id.icon_close)
        assertTrue(close.isShown)
        close.performClick()
        assertTrue(insert.isFinishing)
        idle(100)
        // The idle after finishing lets the view model return to IdleState.
        assertEquals(IdleState.INSTANCE, browser.interstitialAdViewModel.adState.value)
        assertTrue("/app/ad/randomAdInsert" in LocalApiServer.answered())
    }

    @Test
    fun theRewardTaskPlaysAVideoThenCompletesTheTask() {
        val browser = browser()
        var claimed = false
        // The task must start out not completed, or the final completion check would prove
        // nothing.
        assertFalse(TaskQueue.isCompleted(TaskType.REWARD_VIDEO))
        RewardTaskLauncher(browser, TaskType.REWARD_VIDEO, 0).invoke { claimed = true }
        until { adOver(browser) != null }
        assertTrue(adOver(browser)!!.isShown)
        // The claim callback must not run while the video is still showing.
        assertFalse(claimed)
        settle()
        until { claimed }
        assertEquals(null, adOver(browser))
        assertTrue(TaskQueue.isCompleted(TaskType.REWARD_VIDEO))
        // The read defaults to true, so getting false proves a false value is stored under
        // KEY_IS_VIP.
        assertEquals(false, MMKVUtil["KEY_IS_VIP", true])
        // The claim tip is up over the browser.
        assertTrue(ShadowDialog.getShownDialogs().any { "领取成功" in texts(it.window!!.decorView) })
    }
}
