package app.browser.task

import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.util.log.AppLogger
import com.welveno.startover_lib.taskchain.TaskType

/**
 * The browser's task chain: a finished task (RewardCallbackAction after the reward, BrowserTaskRunner
 * after the video setting) is marked done, kept across starts under "task:<type>".
 */
object TaskQueue {
    fun completeTask(activity: BrowserActivity, type: TaskType) {
        AppLogger.debug("TaskQueue", "task done $type in ${activity.javaClass.simpleName}")
        // Only ever saved as true; nothing here clears a completed task.
        MMKVUtil.save(key(type), true)
    }

    /**
     * A type never completed reads false; the key uses the enum name, so renaming a TaskType
     * constant loses its saved state.
     */
    fun isCompleted(type: TaskType): Boolean = MMKVUtil.get(key(type), false) as Boolean

    private fun key(type: TaskType) = "task:${type.name}"
}
