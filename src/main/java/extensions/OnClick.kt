@file:JvmName("OnClickKt")

package extensions

import android.view.View

/** Sets a click listener given as a Kotlin function. */
fun View.onClick(listener: (View) -> Unit) {
    // Replaces any click listener the view already had.
    setOnClickListener { listener(it) }
}
