/*
 * Runs a supplied action on click while closing one of the holder's dialogs; the mode picks which
 * dialog closes and in what order.
 */
package app.dialog.click

import android.view.View

internal class DismissAndRunListener(
    private val action: () -> Unit,
    private val holder: SwitchDialogs,
    private val kind: Int
) : Function1<View, Unit> {

    /**
     * Fixes the mode at 3, which falls to the last branch: dismiss the current dialog, then run
     * the action.
     */
    constructor(holder: SwitchDialogs, action: () -> Unit) : this(action, holder, 3)

    override fun invoke(view: View) {
        when (kind) {
            // Modes 0 and 1 behave the same: the action runs before the next dialog is dismissed.
            0 -> {
                action.invoke()
                holder.next.dismiss()
            }
            1 -> {
                action.invoke()
                holder.next.dismiss()
            }
            else -> {
                holder.current.dismiss()
                action.invoke()
            }
        }
    }
}
