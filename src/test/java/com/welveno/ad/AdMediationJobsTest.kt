package com.welveno.ad

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.mediation.MediationRules
import com.jsddx.cfspeedbrowser.R
import com.welveno.ad.delegate.DelegateFeed
import com.welveno.ad.listener.FeedAdListener
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testing.AppTestSupport

/**
 * Mediated networks: a feed slot the mediation rules give to Kuaishou is loaded through the
 * Kuaishou adapter the app carries (app.ads.KsAdLoader and its listeners) and shows in the page;
 * one given to GDT through the GDT adapter (app.mediation.nativead.NativeAdLoader).
 */
@RunWith(RobolectricTestRunner::class)
class AdMediationJobsTest {
    @Before
    fun online() = AppTestSupport.startOnlineFirstRun()

    @After
    fun stop() {
        // The rules are static; clearing them keeps a slot ruled in one test from carrying into
        // the next test in the same JVM.
        MediationRules.clear()
        // Koin is global. Stopping it lets the next test's app start its own.
        stopKoin()
    }

    private fun browser(): BrowserActivity {
        // The launcher has to run and settle before the browser opens, as at a cold start.
        AppTestSupport.agreedLauncher()
        AppTestSupport.settle()
        return AppTestSupport.openBrowser()
    }

    /** Asks for a feed ad the way the app does, into a container on the page; records what the app's listener hears. */
    private fun requestFeed(browser: BrowserActivity, events: MutableList<String>): FrameLayout {
        val container = FrameLayout(browser)
        // The container is attached to the page so the rendered ad lands in the shown view
        // hierarchy.
        browser.findViewById<ViewGroup>(android.R.id.content).addView(container)
        DelegateFeed(browser).renderFeedAd(browser, container, object : FeedAdListener {
            override fun onAdLoadedFail() { events.add("failed") }
            override fun onRenderSuccess(adView: View) { events.add("rendered") }
            override fun onAdShow() { events.add("shown") }
            override fun onAdClick() { events.add("clicked") }
        })
        return container
    }

    @Test
    fun aFeedAdFromKuaishouRendersShowsAndReportsItsClick() {
        val browser = browser()
        // Keyed by the feed slot id from the app's ad config. The ks slot id here is numeric, so
        // the load goes ahead.
        MediationRules.put(SQAdManager.adConfig.feed.id, MediationRules.Rule("ks", "90001", true))
        val events = mutableListOf<String>()
        val container = requestFeed(browser, events)
        AppTestSupport.until { "shown" in events }
        assertEquals(View.VISIBLE, container.visibility)
        // The rendered ad is the container's first child, and its content description marks it as
        // the ks view.
        val adView = container.getChildAt(0)
        assertEquals("ks-ad", adView.contentDescription)
        adView.performClick()
        // Lets the click callback reach the listener before the events are compared.
        AppTestSupport.idle(100)
        // Order matters: each event must come once, with render before show and click last.
        assertEquals(listOf("rendered", "shown", "clicked"), events)
    }

    /** The Kuaishou adapter refuses a slot id that is not a number: the app hears the failure and hides the container. */
    @Test
    fun aKuaishouSlotIdThatIsNotANumberFailsTheLoad() {
        val browser = browser()
        // This ks slot id contains letters, so the adapter refuses it.
        MediationRules.put(SQAdManager.adConfig.feed.id, MediationRules.Rule("ks", "ks-slot", true))
        val events = mutableListOf<String>()
        val container = requestFeed(browser, events)
        // The container is hidden once the load's IO part hands the empty answer back to the main thread.
        AppTestSupport.until { "failed" in events && container.visibility == View.GONE }
        // Only the failure is heard; no render, show or click follows it.
        assertEquals(listOf("failed"), events)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun aFeedAdFromGdtRendersShowsAndReportsItsClick() {
        val browser = browser()
        // Same flow, ruled to gdt this time; its view is marked "gdt-ad" instead.
        MediationRules.put(SQAdManager.adConfig.feed.id, MediationRules.Rule("gdt", "8020", true))
        val events = mutableListOf<String>()
        val container = requestFeed(browser, events)
        AppTestSupport.until { "shown" in events }
        val adView = container.getChildAt(0)
        assertEquals("gdt-ad", adView.contentDescription)
        adView.performClick()
        AppTestSupport.idle(100)
        assertEquals(listOf("rendered", "shown", "clicked"), events)
    }

    /** The full-screen placeholder a Kuaishou video plays in, over the page. */
    private fun ksAdOver(activity: android.app.Activity): View? =
        activity.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map(c::getChildAt).firstOrNull { it.contentDescription == "ks-ad" } }

    /** A reward video the mediation rules give to Kuaishou plays through the Kuaishou reward adapter, rewards and closes. */
    @Test
    fun aRewardVideoFromKuaishouPlaysRewardsAndCloses() {
        val browser = browser()
        MediationRules.put(SQAdManager.adConfig.reward.id, MediationRules.Rule("ks", "90002", false))
        val events = mutableListOf<String>()
        // The callbacks are shown, invalid and rewarded, in that order.
        com.welveno.ad.delegate.DelegateRewardVideo().showRewardAd(browser, { events.add("shown") }, { events.add("invalid") }, { events.add("rewarded") })
        AppTestSupport.until { "shown" in events }
        // No reward yet while the video plays; the reward arrives only after settling.
        assertEquals(listOf("shown"), events)
        org.junit.Assert.assertTrue(ksAdOver(browser)!!.isShown)
        AppTestSupport.settle()
        assertEquals(listOf("shown", "rewarded"), events)
        // Once the video is closed, the placeholder is removed from the content.
        assertEquals(null, ksAdOver(browser))
    }

    /** The Kuaishou reward adapter refuses a slot id that is not a number: the app hears the failure as an invalid reward. */
    @Test
    fun aKuaishouRewardSlotIdThatIsNotANumberEndsInvalid() {
        val browser = browser()
        MediationRules.put(SQAdManager.adConfig.reward.id, MediationRules.Rule("ks", "ks-reward", false))
        val events = mutableListOf<String>()
        com.welveno.ad.delegate.DelegateRewardVideo().showRewardAd(browser, { events.add("shown") }, { events.add("invalid") }, { events.add("rewarded") })
        AppTestSupport.until { "invalid" in events }
        // Keeps running after the failure to prove that no late show or reward follows it.
        AppTestSupport.idle(500)
        assertEquals(listOf("invalid"), events)
        assertEquals(null, ksAdOver(browser))
    }

    /** An interstitial whose slot is ruled to Kuaishou shows through the Kuaishou interstitial adapter and closes. */
    @Test
    fun anInterstitialFromKuaishouShowsAndCloses() {
        // The interstitial pool is the app's static state: drop what earlier tests in this JVM preloaded.
        (com.welveno.ad.delegate.DelegateInterstitialNew::class.java.getDeclaredField("sQueue").apply { isAccessible = true }.get(null) as java.util.Queue<*>).clear()
        // Ruled before the browser opens, so the interstitial preloaded after launch already goes
        // through ks.
        MediationRules.put(SQAdManager.adConfig.interstitial.id, MediationRules.Rule("ks", "90003", false))
        val browser = browser()
        val events = mutableListOf<String>()
        SQAdBridge(browser).startInterstitial(browser, { events.add("loaded") }, { events.add("shown") }, { events.add("closed") })
        AppTestSupport.until { "shown" in events }
        org.junit.Assert.assertTrue(ksAdOver(browser)!!.isShown)
        AppTestSupport.settle()
        // "loaded" is filtered out because whether it fires depends on whether the ad came from
        // the preload pool.
        assertEquals(listOf("shown", "closed"), events.filter { it != "loaded" })
        assertEquals(null, ksAdOver(browser))
    }

    /** At cold start a splash slot ruled to Kuaishou shows the Kuaishou splash; when it ends the browser opens. */
    @Test
    fun aSplashFromKuaishouShowsAtColdStartThenTheBrowserOpens() {
        // Ruled before the launcher starts, since the splash is requested at cold start.
        MediationRules.put(SQAdManager.adConfig.splash.id, MediationRules.Rule("ks", "90004", false))
        val launcher = AppTestSupport.agreedLauncher()
        val container = launcher.findViewById<ViewGroup>(R.id.splash_ad_container)
        AppTestSupport.until { container.childCount > 0 }
        assertEquals("ks-ad", container.getChildAt(0).contentDescription)
        // While the splash is up, the browser has not been started.
        assertEquals(null, org.robolectric.Shadows.shadowOf(launcher).nextStartedActivity)
        AppTestSupport.settle()
        // Settling ends the splash, and only then does the browser activity start.
        assertEquals(BrowserActivity::class.java.name, org.robolectric.Shadows.shadowOf(launcher).nextStartedActivity.component!!.className)
    }
}
