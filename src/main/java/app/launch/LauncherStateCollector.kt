package app.launch

import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity

/**
 * Suspends for as long as the state flow is collected.
 */
internal suspend fun launcherStateCollector(activity: ColdLauncherActivity) {
    activity.viewModel.value.state.collect(CountDownCollector(activity))
}
