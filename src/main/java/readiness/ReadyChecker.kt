package readiness

import com.tencent.mmkv.MMKV

/**
 * Tells the launch's readiness timer (TimerCheckTask) whether the ad initialisation may start: the
 * ad code keeps its switches and the OAID in MMKV, so it waits until the application has
 * initialised MMKV.
 */
object ReadyChecker {
    @JvmStatic
    fun check(): Boolean = MMKV.getRootDir() != null
}
