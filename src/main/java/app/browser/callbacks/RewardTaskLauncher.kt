/*
 * Runs a reward task for a browser activity. Mode 0 plays a reward video and leaves the action and
 * task completion to the ad callback. Other modes run both at once.
 */
package app.browser.callbacks

import app.browser.task.TaskQueue
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.startover_lib.taskchain.TaskType

class RewardTaskLauncher(
    private val activity: BrowserActivity,
    private val taskType: TaskType,
    private val mode: Int,
) : (() -> Unit) -> Unit {
    override fun invoke(action: () -> Unit) {
        when (mode) {
            0 -> activity.sqAdBridge.value.startRewardVideo(
                activity,
                callback = RewardCallbackAction(0, action, activity, taskType),
                showLoading = true
            )

            else -> {
                action()
                // Completion is recorded only after the action returns, so an exception thrown by
                // the action skips it.
                TaskQueue.completeTask(activity, taskType)
            }
        }
    }
}
