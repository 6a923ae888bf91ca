package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel

/**
 * Emits a URL into the view model's favorite flow.
 */
internal suspend fun emitFavoriteUrl(
    viewModel: FavoriteStateViewModel,
    url: String,
) {
    // May suspend until the flow has room for the URL.
    viewModel.favoriteFlow.emit(url)
}
