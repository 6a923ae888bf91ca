package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

/**
 * Refreshes the browser view model's session store.
 */
internal suspend fun waitForBrowserSession(viewModel: BrowserViewModel) {
    // Suspends until the session store refresh finishes.
    viewModel.settingsRepository.refresh()
}

/** BrowserViewModel's start-up launch block (Java passes a null completion). */
class WaitForBrowserSession(
    private val viewModel: BrowserViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        waitForBrowserSession(viewModel)
    }
}
