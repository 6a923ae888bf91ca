package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/**
 * Refreshes the browser view model's session store.
 */
internal suspend fun waitForBrowserSession(viewModel: BrowserViewModel) {
    // Suspends until the session store refresh finishes.
    viewModel.sessionStore.refresh()
}
