package app.launch

import com.welveno.ad.SQAdBridge
import com.welveno.android.rocketbrowser.ui.HotLauncherActivity

/**
 * Lazy initializer of the hot launcher: builds the activity's ad bridge, which shows the hot-launch
 * splash (HotLaunchTimeout). Only kind 0 is ever created.
 */
class HotLaunchSplashCallback(
    private val activity: HotLauncherActivity,
    @Suppress("unused") private val kind: Int,
) : () -> Any {
    /**
     * A new bridge is built on every call, so sharing one relies on the caller invoking this once.
     */
    override fun invoke(): Any = SQAdBridge(activity)
}
