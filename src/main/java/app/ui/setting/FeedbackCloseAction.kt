/*
 * A no-argument callback that finishes the given FeedbackActivity when invoked.
 */
package app.ui.setting

import com.welveno.android.rocketbrowser.ui.setting.FeedbackActivity

class FeedbackCloseAction(
    private val activity: FeedbackActivity,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
