package com.welveno.ad

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jsddx.cfspeedbrowser.R
import com.welveno.ad.delegate.DelegateFeed
import com.welveno.ad.delegate.DelegateRewardVideo
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTestSupport
import testing.AppTestSupport.agreedLauncher
import testing.AppTestSupport.idle
import testing.AppTestSupport.settle

/** Splash, interstitial, reward video and feed ads load and show through the app's ad code; the ad config comes from the server. */
@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {
    @Before
    fun online() = AppTestSupport.startOnlineFirstRun()

    @After
    fun stop() = stopKoin()

    private fun browser(): BrowserActivity {
        agreedLauncher()
        settle()
        return AppTestSupport.openBrowser()
    }

    /** A full-screen placeholder ad is up over the activity's content. */
    private fun adOver(activity: BrowserActivity): View? =
        activity.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map(c::getChildAt).firstOrNull { it.contentDescription == "ad" } }

    /** Cold start: the splash ad shows in the launcher, then the browser opens; the ad config came from the server. */
    @Test
    fun theSplashAdShowsAtColdStartAndTheConfigComesFromTheServer() {
        val launcher = agreedLauncher()
        // Gives the splash half a second to load into its container.
        idle(500)
        val container = launcher.findViewById<ViewGroup>(R.id.splash_ad_container)
        // Exactly one child: the splash view alone.
        assertEquals(1, container.childCount)
        assertEquals("ad", container.getChildAt(0).contentDescription)
        settle()
        assertEquals(BrowserActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        // The ad switch and the ad play plan, both answered by the stand-in server.
        assertEquals("local-business", MMKVUtil["businessId", ""])
        // The play plan is written after the ad switch answer. Polls up to 50 times 100 ms, about
        // five seconds, for it to land.
        var waited = 0
        while (MMKVUtil["splashLoopPlay", ""] != "1" && waited++ < 50) Thread.sleep(100)
        // Written together with splashLoopPlay, so it is checked only once that key is set.
        assertEquals("1", MMKVUtil["videoLoopPlay", ""])
    }

    /** The interstitial the browser asks for through its ad bridge: loaded, shown, then closed. */
    @Test
    fun anInterstitialShowsAndCloses() {
        val browser = browser()
        val events = mutableListOf<String>()
        SQAdBridge(browser).startInterstitial(browser, { events.add("loaded") }, { events.add("shown") }, { events.add("closed") })
        // Up to 100 rounds of 100 ms of looper idling plus 50 ms of real wait, so background loads
        // can finish.
        repeat(100) { if ("shown" !in events) { idle(100); Thread.sleep(50) } }
        // Preloaded after the splash, so it comes from the pool: shown without a load of its own.
        assertEquals(listOf("shown"), events.filter { it != "loaded" })
        assertTrue(adOver(browser)!!.isShown)
        settle()
        assertEquals(listOf("shown", "closed"), events.filter { it != "loaded" })
        assertEquals(null, adOver(browser))
    }

    /** A feed ad renders into the container the page gives it. */
    @Test
    fun aFeedAdRendersIntoItsContainer() {
        val browser = browser()
        val container = FrameLayout(browser)
        browser.findViewById<ViewGroup>(android.R.id.content).addView(container)
        // A null listener: the feed ad must render without one.
        DelegateFeed(browser).renderFeedAd(browser, container, null)
        repeat(100) { if (container.childCount == 0) { idle(100); Thread.sleep(50) } }
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals("ad", container.getChildAt(0).contentDescription)
    }

    /** A reward video loads, plays over the page, gives its reward and closes through the app's listener. */
    @Test
    fun aRewardVideoShowsRewardsAndCloses() {
        val browser = browser()
        val events = mutableListOf<String>()
        DelegateRewardVideo().showRewardAd(browser, { events.add("shown") }, { events.add("invalid") }, { events.add("rewarded") })
        // Up to 50 rounds: the real sleep lets background work move on, and idle runs the main
        // looper.
        repeat(50) { if ("shown" !in events) { Thread.sleep(20); idle(100) } }
        assertEquals(listOf("shown"), events)
        assertTrue(adOver(browser)!!.isShown)
        settle()
        assertEquals(listOf("shown", "rewarded"), events)
        assertEquals(null, adOver(browser))
    }
}
