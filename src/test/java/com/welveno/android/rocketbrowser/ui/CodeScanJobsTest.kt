/*
 * Feeds CodeScanActivity a picture through its photo-pick path and checks the outcome. A PNG
 * holding a ZXing-encoded QR code should finish the scanner with RESULT_OK and the text in
 * "scannedText". A blank PNG should leave the scanner open with a tip dialog. picture writes the
 * image into the app's files directory. pick then taps the gallery button, answers the pending
 * request as the picker would and settles before the test asserts.
 */
package com.welveno.android.rocketbrowser.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jsddx.cfspeedbrowser.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import testing.AppTestSupport

/** The scanner reads a code from a picked picture and hands its text back. */
@RunWith(RobolectricTestRunner::class)
class CodeScanJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    @After
    fun stop() = stopKoin()

    private fun settle() = AppTestSupport.settle(5, 300, 0)

    /** A picture saved under the app's storage: white, with the QR code of [text] when given. */
    private fun picture(name: String, text: String?): Uri {
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // The code is encoded at the image's own 300 by 300 size, so each matrix cell maps to
        // exactly one pixel; with no text the matrix is null and the picture stays white.
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        for (x in 0 until 300) for (y in 0 until 300) {
            // Set modules become black pixels and all others white.
            image.setRGB(x, y, if (matrix != null && matrix[x, y]) 0x000000 else 0xFFFFFF)
        }
        val file = File(RuntimeEnvironment.getApplication().filesDir, name)
        ImageIO.write(image, "png", file)
        // A file Uri is what the scanner receives as the picked picture's data.
        return Uri.fromFile(file)
    }

    /** Taps the gallery button and answers the photo picker with [picked]. */
    private fun pick(picked: Uri): CodeScanActivity {
        val scanner = Robolectric.buildActivity(CodeScanActivity::class.java).setup().get()
        scanner.findViewById<View>(R.id.btn_pick_photo).performClick()
        // The button must have started an activity for result; its intent is reused so
        // receiveResult routes the answer back to that request.
        val request = shadowOf(scanner).nextStartedActivityForResult
        shadowOf(scanner).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        settle()
        return scanner
    }

    /**
     * Gathers every TextView's text depth-first, so the dialog can be searched without knowing its
     * layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPickedQrCodeReturnsItsText() {
        val scanner = pick(picture("code.png", "https://example.com/scanned?q=1"))
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("https://example.com/scanned?q=1", shadowOf(scanner).resultIntent.getStringExtra("scannedText"))
    }

    @Test
    fun aPictureWithoutACodeTellsTheUser() {
        val scanner = pick(picture("blank.png", null))
        assertFalse(scanner.isFinishing)
        val tip = ShadowDialog.getLatestDialog()
        // The tip is found by its exact displayed text anywhere in the dialog's views.
        assertTrue(texts(tip.window!!.decorView).contains("未发现二维码"))
    }
}
