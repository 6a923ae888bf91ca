package app.ui.setting

import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.UserAgent

/**
 * The block run each time the browser settings screen reaches CREATED: it follows the
 * block-intent setting and the user-agent list at once.
 */
internal fun createdBlock(activity: BrowserSettingActivity): suspend CoroutineScope.() -> Unit = {
    launch { collectBrowserSettingFlow(activity) }
    launch { collectUaFlow(activity) }
}

/** Shows the stored block-intent flag (false when absent) on the screen's switch. */
internal fun browserSettingBlock(activity: BrowserSettingActivity): FlowCollector<Any?> = FlowCollector { value ->
    val checked = value as Boolean? ?: false
    // The switch is written only when it differs from the stored flag, so a repeated value leaves
    // it untouched.
    if (activity.binding.switchView.isChecked != checked) {
        activity.binding.switchView.isChecked = checked
    }
}

/** Shows the name of the preferred user agent next to the UA entry. */
internal fun uaCollector(activity: BrowserSettingActivity): FlowCollector<Any?> = FlowCollector { value ->
    val preferred = (value as List<*>).firstOrNull { (it as UserAgent).preferred } as UserAgent?
    activity.binding.textUserAgent.text = preferred?.name ?: ""
}
