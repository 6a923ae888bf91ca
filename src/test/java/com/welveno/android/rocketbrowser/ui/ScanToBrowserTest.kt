/*
 * Follows the scan flow from BrowserActivity. The menu button opens MenuBottomSheet, and its scan
 * item starts CodeScanActivity for a result. The test answers with a "scannedText" extra, as the
 * scanner does on success, and checks that the current tab's web view loaded that text.
 */
package com.welveno.android.rocketbrowser.ui

import android.app.Activity
import android.content.Intent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport
import testing.AppTestSupport.settle

@RunWith(RobolectricTestRunner::class)
class ScanToBrowserTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    @After
    fun stop() = stopKoin()

    /** The menu's scan opens the scanner, and the text it returns is opened in the current tab. */
    @Test
    fun scannedTextOpensInTheBrowser() {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        settle()
        browser.findViewById<View>(R.id.button_menu).performClick()
        settle()
        // The cast fails if the latest dialog is anything other than the menu sheet.
        val sheet = ShadowDialog.getLatestDialog() as MenuBottomSheet
        // The scan item lives inside the sheet's pager, so it is looked up there.
        sheet.binding.pager.findViewById<View>(R.id.menu_id_scan).performClick()
        settle()
        val started = shadowOf(browser).nextStartedActivityForResult.intent
        assertEquals(CodeScanActivity::class.java.name, started.component!!.className)
        // This uses the same extra key that CodeScanJobsTest expects the scanner to set.
        shadowOf(browser).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("scannedText", "https://example.org/"))
        settle()
        val web = browser.currentFragment()!!.webView!!
        assertEquals("https://example.org/", shadowOf(web).lastLoadedUrl)
    }
}
