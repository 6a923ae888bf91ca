/*
 * Feedback click handler: kind 0 finishes the activity at once. Any other kind shows a thank-you
 * message and passes it an action that finishes the activity.
 */
package app.ui.setting

import android.view.View

import util.CurrentProcess
import com.welveno.android.rocketbrowser.ui.setting.FeedbackActivity

class FeedbackClickHandler(
    private val activity: FeedbackActivity,
    private val kind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> CurrentProcess.show(activity, "感谢您的反馈~", FeedbackCloseAction(activity), 6)
        }
    }
}
