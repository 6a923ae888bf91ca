/*
 * Restarts LinkShortCutLauncher on every return to STARTED and cancels it on stopping; the call
 * stays suspended until the fragment lifecycle is destroyed.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment

suspend fun linkShortCutLifecycleSuspend(fragment: LinkShortCutFragment) {
    // 在指定的生命周期内，启动协程，收集流
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED, LinkShortCutLauncher(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
