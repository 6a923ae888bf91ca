package app.launch

import app.setting.flow.StateServiceLocator
import com.welveno.android.rocketbrowser.ui.HotLauncherActivity
import org.koin.android.ext.android.get

/**
 * Lazy initializer of the hot launcher: resolves the app-wide launch tracker from Koin (the
 * activity's `by inject()`). Only kind 0 is ever created.
 */
class LaunchTrackerSupplier(
    private val activity: HotLauncherActivity,
    @Suppress("unused") private val kind: Int,
) : () -> Any {
    /**
     * Koin's get throws if no StateServiceLocator is defined. Whether calls share one instance
     * depends on that definition.
     */
    override fun invoke(): Any = activity.get<StateServiceLocator>()
}
