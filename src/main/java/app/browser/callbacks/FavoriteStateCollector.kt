package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.flow.collectLatest

class FavoriteStateCollector(
    private val fragment: BrowserFragment,
) {
    suspend fun collect() {
        // Collects the favorite state until the calling coroutine is cancelled.
        fragment.favoriteStateViewModel.value.favoriteState.collectLatest(
            FavoriteCollector(fragment, null)
        )
    }
}
