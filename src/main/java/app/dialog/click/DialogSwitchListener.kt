/*
 * On click, dismisses the holder's current dialog first, then shows its next one.
 */
package app.dialog.click

import android.view.View

internal class DialogSwitchListener(
    private val holder: SwitchDialogs
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        holder.current.dismiss()
        holder.next.show()
    }
}
