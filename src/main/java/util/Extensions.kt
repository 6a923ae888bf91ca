package util

import android.view.View

/** View helpers the browser's Java callbacks call statically. */
object Extensions {
    /** VISIBLE when visible, GONE otherwise. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE: the hidden view also gives up its space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
