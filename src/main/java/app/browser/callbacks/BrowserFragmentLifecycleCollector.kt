package app.browser.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/**
 * Runs the fragment's block each time it reaches the started state.
 */
suspend fun collectBrowserFragmentLifecycle(fragment: BrowserFragment) {
    // The block is cancelled when the fragment drops below STARTED and restarted on return; this
    // suspends until the lifecycle is destroyed.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED, BrowserFragmentStartedBlock(fragment))
}
