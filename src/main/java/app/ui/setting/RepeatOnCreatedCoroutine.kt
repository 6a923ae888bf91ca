/*
 * Runs the created block while the activity is at least CREATED, and suspends until the activity
 * is destroyed.
 */
package app.ui.setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingActivity

internal suspend fun repeatOnCreated(activity: BrowserSettingActivity) {
    val state = Lifecycle.State.CREATED
    activity.repeatOnLifecycle(state, createdBlock(activity))
}
