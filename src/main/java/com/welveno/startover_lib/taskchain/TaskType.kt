package com.welveno.startover_lib.taskchain

/**
 * The browser's tasks that a user finishes once: the reward task (watch a reward video, then claim)
 * and the video-setting task. Each is marked done through app.browser.task.TaskQueue.completeTask.
 */
enum class TaskType {
    /**
     * ordinal and name follow the order and spelling here, so reordering or renaming changes them.
     */
    REWARD_VIDEO,
    VIDEO_SETTING,
}
