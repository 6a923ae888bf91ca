/*
 * Handles settings-screen events by a fixed kind code. Kind 0 finishes the activity. Kinds 3 and
 * 18 save a font-size progress. Kind 12 and all other kinds save a chosen user agent and show a
 * message naming it. Kinds 3 and 12 write through browserViewModelLazy, and the rest write through
 * viewModelLazy.
 */
package app.ui.setting

import android.content.Intent
import android.view.View

import model.UserAgent
import util.CurrentProcess
import com.welveno.android.rocketbrowser.ui.setting.AboutUsActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity

class SettingClickHandler(
    private val activity: SettingActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val view = value as View
                // Only kind 0 gets here, so the else branch never runs.
                when (kind) {
                    0 -> activity.finish()
                    else -> activity.startActivity(Intent(activity, AboutUsActivity::class.java))
                }
            }
            3 -> {
                // toInt truncates, so a slider progress of 37.8 is saved as 37.
                val progress = (value as Number).toInt()
                val tag = SettingActivity.flag
                activity.browserViewModelLazy.value.saveFontSize(progress)
            }
            12 -> {
                // A null user agent returns early, so nothing is saved and no message is shown.
                val ua = value as UserAgent? ?: return
                val tag = SettingActivity.flag
                ua.id.also { activity.browserViewModelLazy.value.saveUserAgent(it) }
                CurrentProcess.show(activity, "UA已切换到【${ua.name}】", null, 14)
            }
            18 -> {
                val progress = (value as Number).toInt()
                val tag = SettingActivity.flag
                activity.viewModelLazy.value.saveFontSize(progress)
            }
            else -> {
                // Same null rule as kind 12, but the agent is saved through viewModelLazy.
                val ua = value as UserAgent? ?: return
                val tag = SettingActivity.flag
                ua.id.also { activity.viewModelLazy.value.saveUserAgent(it) }
                CurrentProcess.show(activity, "UA已切换到【${ua.name}】", null, 14)
            }
        }
    }
}
