/*
 * Collects the view model's browser-setting flow, handing each value to the block built for this
 * activity.
 */
package app.ui.setting

import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingActivity

internal suspend fun collectBrowserSettingFlow(activity: BrowserSettingActivity) {
    val tag = BrowserSettingActivity.settingId
    val flow = activity.viewModel.browserSettingFlow
    flow.collect(browserSettingBlock(activity))
}
