package app.browser.callbacks

import android.graphics.Bitmap
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/**
 * Callback that receives a [Bitmap] and forwards it to the fragment
 * while updating loading state.
 */
class BitmapCallback(
    private val fragment: BrowserFragment,
    private val onBitmap: (Bitmap) -> Unit,
    private val kind: Int
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // The bitmap is stored and the loading flag cleared before the callback runs, so onBitmap
        // sees the finished state; kind is unused here.
        fragment.previewBitmap = bitmap
        fragment.isLoadingBitmap = false
        onBitmap(bitmap)
    }
}
