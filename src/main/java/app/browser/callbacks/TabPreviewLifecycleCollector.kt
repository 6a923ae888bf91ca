package app.browser.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment

/**
 * Runs the tab preview block each time the fragment reaches the started state.
 */
suspend fun collectTabPreviewLifecycle(fragment: TabPreviewFragment) {
    // Cancelled below STARTED, restarted on return; suspends until the fragment's lifecycle is
    // destroyed.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED, TabPreviewLifecycleBlock(fragment))
}
