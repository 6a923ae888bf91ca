package util

import android.content.Context
import android.view.View

/** Shows the view (VISIBLE) or takes it out of the layout (GONE). */
fun View.selectAll(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** [dp] density-independent pixels in pixels of this context's screen. */
fun dpToPx(dp: Int, context: Context): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()
