package j

import android.view.View
import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity

/** Click actions of the screens, told apart by kind; 13 is the image preview's back button. */
class VideoPlayListener(private val owner: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            // For kind 13 the owner must be an ImagePreviewActivity, or the cast throws.
            13 -> (owner as ImagePreviewActivity).finish()
            else -> throw IllegalArgumentException("click action $kind")
        }
    }
}
