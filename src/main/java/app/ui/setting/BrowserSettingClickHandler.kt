/*
 * Handles browser-setting events by a fixed kind code. Kinds 0, 2 and 4 and unknown kinds take a
 * View, and then finish the activity, open the font-size sheet, open the user-agent sheet or
 * toggle the switch. Those sheets get new handlers of kind 1 and 3. A chosen slider progress or
 * user agent then comes back through invoke and is saved through the view model.
 */
package app.ui.setting

import android.view.View

import app.dialog.click.SearchEngineDialogs
import model.UserAgent
import util.CurrentProcess
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingActivity

import kotlinx.coroutines.runBlocking

class BrowserSettingClickHandler(
    private val activity: BrowserSettingActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onView(value as View)
            1 -> {
                val progress = (value as Number).toInt()
                val tag = BrowserSettingActivity.settingId
                activity.viewModel.saveFontSize(progress)
            }
            2 -> onView(value as View)
            3 -> {
                // A null pick returns early, so nothing is saved and no message is shown.
                val ua = value as UserAgent? ?: return
                val tag = BrowserSettingActivity.settingId
                ua.id.also(activity.viewModel::saveUserAgent)
                CurrentProcess.show(activity, "UA已切换到【${ua.name}】", null, 14)
            }
            4 -> onView(value as View)
            else -> onView(value as View)
        }
    }

    private fun onView(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            2 -> {
                FontSizeBottomSheet(activity, BrowserSettingClickHandler(activity, 1)).also { sheet ->
                    val tag = BrowserSettingActivity.settingId
                    // Blocks the calling thread until the stored size is read, or 100 when unset,
                    // so the slider starts at that value.
                    val currentSize = runBlocking { readFontSizeSetting(activity.viewModel) }
                    sheet.binding.slider.setProgress(currentSize.toFloat())
                }.show()
            }
            4 -> {
                SearchEngineDialogs.engineIcons.let {
                    val tag = BrowserSettingActivity.settingId
                    SearchEngineDialogs.showUserAgentSheet(
                        activity,
                        runBlocking { readSettings(activity.viewModel) },
                        BrowserSettingClickHandler(activity, 3),
                    )
                }.show()
            }
            else -> {
                // Kinds other than 0, 2 and 4 toggle the switch view.
                activity.binding.switchView.toggle()
            }
        }
    }
}
