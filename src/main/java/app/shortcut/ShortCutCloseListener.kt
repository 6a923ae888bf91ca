/*
 * A function-typed click handler that finishes the shortcut activity, whichever view was clicked.
 */
package app.shortcut

import android.view.View
import com.welveno.android.rocketbrowser.ui.shortcut.ShortCutActivity

class ShortCutCloseListener(
	private val activity: ShortCutActivity
): (View) -> Unit {
	override fun invoke(it: View) {
		activity.finish()
	}
}
