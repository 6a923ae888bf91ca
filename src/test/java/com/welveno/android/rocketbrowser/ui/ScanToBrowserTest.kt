package com.welveno.android.rocketbrowser.ui

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScanToBrowserTest {
    @Before
    fun online() {
        localserver.LocalApiServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stop() = stopKoin()

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /** The menu's scan opens the scanner, and the text it returns is opened in the current tab. */
    @Test
    fun scannedTextOpensInTheBrowser() {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        settle()
        browser.findViewById<View>(R.id.button_menu).performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog() as MenuBottomSheet
        sheet.binding.pager.findViewById<View>(R.id.menu_id_scan).performClick()
        settle()
        val started = shadowOf(browser).nextStartedActivityForResult.intent
        assertEquals(CodeScanActivity::class.java.name, started.component!!.className)
        shadowOf(browser).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("scannedText", "https://example.org/"))
        settle()
        val web = browser.currentFragment()!!.webView!!
        assertEquals("https://example.org/", shadowOf(web).lastLoadedUrl)
    }
}
