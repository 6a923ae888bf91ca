/*
 * Suspends in repeatOnLifecycle for the fragment at the STARTED state. It returns only when the
 * fragment's lifecycle is destroyed or the calling coroutine is cancelled.
 */
package app.explorer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerFragment

internal class StorageExplorerStateCollector(
    private val fragment: StorageExplorerFragment
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        }
    }
}
