package app.browser.coroutine

import app.shortcut2.ShortCutRepository
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel

/**
 * Triggers a shortcut refresh through the repository.
 */
internal suspend fun refreshShortCutEntries(
    shortCutViewModel: ShortCutEntryViewModel,
) {
    // The cast throws if the lazily resolved value is not a ShortCutRepository.
    val repository = shortCutViewModel.koinLazy.value as ShortCutRepository
    // The returned result is ignored.
    repository.fetchShortCutsAsResult()
}

/**
 * The launch block of ShortCutEntryViewModel's start-up refresh (Java callers pass a null
 * completion; the coroutine machinery supplies its own).
 */
class RefreshShortCutEntries(
    private val shortCutViewModel: ShortCutEntryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        refreshShortCutEntries(shortCutViewModel)
    }
}
