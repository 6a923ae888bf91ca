/*
 * Runs LinkShortCutAllLauncher each time the fragment reaches STARTED and cancels it when the
 * fragment drops below; the call suspends until the lifecycle is destroyed.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutAllFragment

suspend fun linkShortCutAllLifecycleSuspend(fragment: LinkShortCutAllFragment) {
    // 在指定的生命周期内，启动协程，收集流
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED, LinkShortCutAllLauncher(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
