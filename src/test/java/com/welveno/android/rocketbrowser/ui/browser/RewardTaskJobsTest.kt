package com.welveno.android.rocketbrowser.ui.browser

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import app.browser.callbacks.BrowserTaskRunner
import app.browser.callbacks.RewardTaskLauncher
import app.browser.coroutine.readBooleanFlagTask
import app.browser.task.TaskQueue
import app.dialog.click.CustomDialogs
import com.jsddx.cfspeedbrowser.R
import com.welveno.ad.util.MMKVUtil
import com.welveno.startover_lib.taskchain.TaskType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport
import testing.AppTestSupport.settle
import testing.AppTestSupport.until

/**
 * The browser's reward-task chain: the offer dialog (CustomDialogs.showCustomDialog), the
 * reward video (RewardTaskLauncher), the claim (RewardCallbackAction) and the video setting turned on
 * (BrowserTaskRunner, EnableSettingTask, read back by ReadBooleanFlagTask), each task marked done in TaskQueue.
 * Nothing in the app's code shows the offer or starts the task, so each test starts them over the browser home.
 */
@RunWith(RobolectricTestRunner::class)
class RewardTaskJobsTest {
    @Before
    fun online() {
        // Each test agrees to the privacy terms anew, so the ad SDKs start as on a first run.
        AppTestSupport.startOnlineFirstRun()
    }

    @After
    fun stop() = AppTestSupport.clearSettingsAndStop()

    private fun browser(): BrowserActivity {
        // The launcher runs with terms agreed and settles before the keys below are cleared, so
        // the clearing comes last before the browser opens.
        AppTestSupport.agreedLauncher()
        settle()
        // MMKV outlives a test: no task done and no claim yet.
        listOf("task:REWARD_VIDEO", "task:VIDEO_SETTING", "KEY_IS_VIP").forEach(MMKVUtil::delete)
        return AppTestSupport.openBrowser()
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Null while no direct child of the content frame carries the "ad" content description.
     */
    private fun adOver(activity: BrowserActivity): View? =
        activity.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map(c::getChildAt).firstOrNull { it.contentDescription == "ad" } }

    /** The offer: watching the video claims the task, skipping claims it at once, closing runs [onClose]. */
    @Suppress("UNCHECKED_CAST")
    private fun offer(browser: BrowserActivity, type: TaskType, onClose: () -> Unit = {}): Dialog {
        // Mode 0 is wired to confirm (watch) and mode 1 to cancel (skip). The casts pass the
        // launchers where the dialog takes (Any?) -> Unit.
        CustomDialogs.showCustomDialog(
            browser, R.layout.dialog_reward_task,
            RewardTaskLauncher(browser, type, 0) as (Any?) -> Unit,
            RewardTaskLauncher(browser, type, 1) as (Any?) -> Unit,
            onClose,
        )
        // The offer must be the newest dialog and already showing.
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    private fun videoSetting(browser: BrowserActivity) = runBlocking { browser.browserViewModel.readBooleanFlagTask() }

    @Test
    fun watchingTheOfferedVideoClaimsTheReward() {
        val browser = browser()
        val dialog = offer(browser, TaskType.REWARD_VIDEO)
        dialog.findViewById<View>(R.id.must_confirm_any).performClick()
        // Polls until the video view is added over the browser.
        until { adOver(browser) != null }
        // The video plays over the browser; the offer stays until the reward comes.
        assertTrue(adOver(browser)!!.isShown)
        assertTrue(dialog.isShowing)
        assertFalse(TaskQueue.isCompleted(TaskType.REWARD_VIDEO))
        // Lets the video run to its end so the reward can arrive.
        settle()
        until { !dialog.isShowing }
        assertNull(adOver(browser))
        assertTrue(TaskQueue.isCompleted(TaskType.REWARD_VIDEO))
        // The read defaults to true, so only a written false passes. A missing key would fail
        // here.
        assertEquals(false, MMKVUtil["KEY_IS_VIP", true])
        assertTrue(ShadowDialog.getShownDialogs().any { "领取成功" in texts(it.window!!.decorView) })
    }

    @Test
    fun theRewardVideoTurnsOnTheVideoSettingAndFreesTheOrientation() {
        val browser = browser()
        // Portrait is pinned first so that the later check proves the video task freed it.
        browser.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Never written, the video setting reads as off.
        assertFalse(videoSetting(browser))
        // The launcher is invoked directly with a mode-0 task runner as its argument, without any
        // dialog.
        RewardTaskLauncher(browser, TaskType.VIDEO_SETTING, 0).invoke(BrowserTaskRunner(browser, TaskType.VIDEO_SETTING, 0))
        until { adOver(browser) != null }
        assertFalse(TaskQueue.isCompleted(TaskType.VIDEO_SETTING))
        settle()
        // Waits until both the task mark and the stored flag are set before asserting.
        until { TaskQueue.isCompleted(TaskType.VIDEO_SETTING) && videoSetting(browser) }
        assertTrue(videoSetting(browser))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, browser.requestedOrientation)
    }

    @Test
    fun skippingTheVideoCompletesTheTaskAtOnce() {
        val browser = browser()
        val dialog = offer(browser, TaskType.REWARD_VIDEO)
        dialog.findViewById<View>(R.id.must_cancel_any).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(TaskQueue.isCompleted(TaskType.REWARD_VIDEO))
        // These settles give any video time to appear, so the null check shows that none started.
        settle(3)
        assertNull(adOver(browser))
        // No claim without the video: the VIP flag is left as it was.
        assertEquals(true, MMKVUtil["KEY_IS_VIP", true])
    }

    @Test
    fun closingTheOfferLeavesTheTaskOpen() {
        val browser = browser()
        var closed = false
        val dialog = offer(browser, TaskType.REWARD_VIDEO) { closed = true }
        dialog.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(closed)
        assertFalse(dialog.isShowing)
        assertFalse(TaskQueue.isCompleted(TaskType.REWARD_VIDEO))
        // Another mode of the task runner does nothing: no setting, no task.
        BrowserTaskRunner(browser, TaskType.VIDEO_SETTING, 1).invoke()
        settle(3)
        assertFalse(videoSetting(browser))
        assertFalse(TaskQueue.isCompleted(TaskType.VIDEO_SETTING))
    }
}
