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
