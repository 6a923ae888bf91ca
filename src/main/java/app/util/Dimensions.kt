package app.util

import android.content.res.Resources

/** [dp] in pixels of the device's display. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
