package com.welveno.ad

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.datastore.preferences.core.edit
import app.device.DeviceInfo
import app.prefs.DeviceIdStore
import com.bytedance.sdk.openadsdk.mediation.MediationRules
import com.jsddx.cfspeedbrowser.R
import com.welveno.ad.delegate.DelegateFeed
import com.welveno.ad.listener.FeedAdListener
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport

/**
 * Job 13, mediated networks: a feed slot the mediation rules give to Kuaishou is loaded through the
 * Kuaishou adapter the app carries (app.ads.KsAdLoader and its listeners) and shows in the page;
 * one given to GDT through the GDT adapter (app.mediation.nativead.NativeAdLoader).
 */
@RunWith(RobolectricTestRunner::class)
class AdMediationJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
        val context = RuntimeEnvironment.getApplication()
        runBlocking { DeviceIdStore(context).dataStore.edit { it.clear() } }
        DeviceInfo.initialized = false
    }

    @After
    fun stop() {
        MediationRules.clear()
        stopKoin()
    }

    private fun browser(): BrowserActivity {
        ShadowDialog.reset()
        Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()
        AppTestSupport.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        AppTestSupport.settle()
        return Robolectric.buildActivity(BrowserActivity::class.java).setup().get().also { AppTestSupport.settle() }
    }

    /** Asks for a feed ad the way the app does, into a container on the page; records what the app's listener hears. */
    private fun requestFeed(browser: BrowserActivity, events: MutableList<String>): FrameLayout {
        val container = FrameLayout(browser)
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
        MediationRules.put(SQAdManager.adConfig.feed.id, MediationRules.Rule("ks", "90001", true))
        val events = mutableListOf<String>()
        val container = requestFeed(browser, events)
        AppTestSupport.until { "shown" in events }
        assertEquals(View.VISIBLE, container.visibility)
        val adView = container.getChildAt(0)
        assertEquals("ks-ad", adView.contentDescription)
        adView.performClick()
        AppTestSupport.idle(100)
        assertEquals(listOf("rendered", "shown", "clicked"), events)
    }

    /** The Kuaishou adapter refuses a slot id that is not a number: the app hears the failure and hides the container. */
    @Test
    fun aKuaishouSlotIdThatIsNotANumberFailsTheLoad() {
        val browser = browser()
        MediationRules.put(SQAdManager.adConfig.feed.id, MediationRules.Rule("ks", "ks-slot", true))
        val events = mutableListOf<String>()
        val container = requestFeed(browser, events)
        AppTestSupport.until { "failed" in events }
        AppTestSupport.idle(100)
        assertEquals(listOf("failed"), events)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun aFeedAdFromGdtRendersShowsAndReportsItsClick() {
        val browser = browser()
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
}
