package com.welveno.android.rocketbrowser.ui

import android.app.Dialog
import android.os.Looper
import android.view.View
import app.device.DeviceInfo
import app.prefs.DeviceIdStore
import com.jsddx.cfspeedbrowser.R
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.Duration
import testing.AppTestSupport
import testing.AppTestSupport.settle

/** Jobs 1 and 2: the cold start with the privacy agreement, and the hot start. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @Before
    fun online() = AppTestSupport.startOnlineFirstRun()

    @After
    fun stop() = stopKoin()

    private fun agreed() = runBlocking {
        // A missing key reads as null, so "== true" treats an unset choice as not agreed.
        DeviceIdStore(RuntimeEnvironment.getApplication()).dataStore.data.first()[DeviceIdStore.PRIVACY_AGREE_KEY] == true
    }

    /** This launcher's own agreement dialog when it shows (a late answer may show an earlier test's). */
    private fun ColdLauncherActivity.shownDialog(): Dialog? = privacyDialog?.dialog?.takeIf { it.isShowing }

    private fun coldStart(): ColdLauncherActivity {
        // Drop dialogs left by earlier starts so later lookups start clean.
        ShadowDialog.reset()
        val launcher = Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()
        settle()
        // The ad switch comes from the server on another thread: wait for its answer to take effect.
        repeat(50) {
            // Either outcome ends the wait: the dialog is shown, or the launcher has already moved
            // on.
            if (launcher.shownDialog() != null || shadowOf(launcher).peekNextStartedActivity() != null) return launcher
            // The real sleep gives the background thread time to answer, and idleFor then runs
            // what it posted to the main looper; 50 rounds allow about 5 s of wall time.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // Past the last round, return anyway and let the test's assertions report the failure.
        return launcher
    }

    /** First run: the ad switch marks the channel compliant, so the agreement is asked; agreeing opens home. */
    @Test
    fun firstRunAsksForTheAgreementAndAgreeingOpensHome() {
        val launcher = coldStart()
        // The switch's answer is stored under "isCompliant"; "0" is only the default when nothing
        // was stored.
        assertEquals("1", MMKVUtil["isCompliant", "0"])
        val dialog = launcher.shownDialog()!!
        // No activity starts while the dialog is waiting for an answer.
        assertNull(shadowOf(launcher).nextStartedActivity)
        dialog.findViewById<View>(R.id.btn_agree).performClick()
        settle()
        assertFalse(dialog.isShowing)
        assertTrue(agreed())
        assertEquals(BrowserActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    /** The agreement's 同意 button keeps its text readable on the button's colour (contrast of at least 4.5). */
    @Test
    fun theAgreeButtonIsReadable() {
        val agree = coldStart().shownDialog()!!.findViewById<android.widget.Button>(R.id.btn_agree)
        // Take the colour the tint gives the button in its current state, falling back to the
        // default colour.
        val tint = androidx.core.view.ViewCompat.getBackgroundTintList(agree)!!
        val background = tint.getColorForState(agree.drawableState, tint.defaultColor)
        // 4.5 is the WCAG AA minimum contrast for normal text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(agree.currentTextColor, background) >= 4.5)
    }

    /** Second start: the stored agreement skips the dialog and goes through the splash to home. */
    @Test
    fun aSecondStartSkipsTheAgreement() {
        // Agree in a first launcher so the second start finds the choice stored.
        coldStart().let { it.shownDialog()!!.findViewById<View>(R.id.btn_agree).performClick(); settle() }
        val launcher = coldStart()
        assertNull(launcher.shownDialog())
        assertEquals(BrowserActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    /** Disagreeing leaves the app: the launcher closes without opening the browser or storing a choice. */
    @Test
    fun disagreeingLeavesTheApp() {
        val launcher = coldStart()
        launcher.shownDialog()!!.findViewById<View>(R.id.btn_disagree).performClick()
        settle()
        assertTrue(launcher.isFinishing)
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertFalse(agreed())
    }

    /** Back from the background, the hot-launch splash shows its ad, then closes itself. */
    @Test
    fun comingBackShowsTheHotLaunchSplashWhichCloses() {
        coldStart().let { it.shownDialog()!!.findViewById<View>(R.id.btn_agree).performClick(); settle() }
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        settle()
        // Stopping the browser sends the app to the background.
        browser.pause().stop()
        // Clear earlier starts so the next started activity is the one caused by the return.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        browser.restart().start().resume()
        val next = shadowOf(browser.get()).nextStartedActivity
        assertEquals(HotLauncherActivity::class.java.name, next.component!!.className)
        val hot = Robolectric.buildActivity(HotLauncherActivity::class.java, next).setup().get()
        // Half a second lets the splash add its ad view, whose content description is "ad".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("ad", hot.binding.splashAdContainer.getChildAt(0).contentDescription)
        settle()
        assertTrue(hot.isFinishing)
    }

    /** A hot launch whose device info is still not ready after 3 s closes and goes on without the splash. */
    @Test
    fun aHotLaunchWithoutDeviceInfoStillCloses() {
        coldStart().let { it.shownDialog()!!.findViewById<View>(R.id.btn_agree).performClick(); settle() }
        // DeviceInfo.initialized is static; save it and restore it in finally so later tests see
        // the real value.
        val initialized = DeviceInfo.initialized
        DeviceInfo.initialized = false
        try {
            val hot = Robolectric.buildActivity(HotLauncherActivity::class.java).setup().get()
            // Four seconds is past the 3 s limit named above.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            assertTrue(hot.isFinishing)
        } finally {
            DeviceInfo.initialized = initialized
        }
    }
}
