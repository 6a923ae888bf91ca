/*
 * Runs one of two callbacks on the editable explorer, chosen by an integer code. Code 3 starts
 * deleting the selected files, and any other code calls onEditModeExit.
 */
package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity

internal class ActivityCallbackLambda(
    private val activity: BaseExplorerEditableActivity,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            3 -> {
                // EditActionLambda code 8 reports the delete result, and ActivityCallbackLambda
                // code 2 then calls onEditModeExit.
                activity.editModeViewModel.deleteFiles(
                    activity,
                    EditActionLambda(8, activity),
                    ActivityCallbackLambda(activity, 2)
                )
            }
            else -> {
                activity.onEditModeExit()
            }
        }
    }
}
