/*
 * Collects the view model's user-agent flow into the collector built for this activity.
 */
package app.ui.setting

import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingActivity

internal suspend fun collectUaFlow(activity: BrowserSettingActivity) {
    val tag = BrowserSettingActivity.settingId
    val flow = activity.viewModel.uaFlow
    flow.collect(uaCollector(activity))
}
