/*
 * When mode is 0, runs the setting task for a browser activity. Every other mode does nothing.
 */
package app.browser.callbacks

import android.content.pm.ActivityInfo
import androidx.lifecycle.viewModelScope
import app.browser.coroutine.enableSettingTask
import app.browser.task.TaskQueue
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.startover_lib.taskchain.TaskType
import kotlinx.coroutines.launch

class BrowserTaskRunner(
    private val activity: BrowserActivity,
    private val taskType: TaskType,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val viewModel = activity.browserViewModel
                // enableSettingTask runs in a launched coroutine, so the task is marked complete
                // and the orientation is released before it finishes.
                viewModel.viewModelScope.launch {
                    viewModel.enableSettingTask()
                }
                TaskQueue.completeTask(activity, taskType)
                // Releases any fixed orientation so that the system chooses it again.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            else -> {}
        }
    }
}
