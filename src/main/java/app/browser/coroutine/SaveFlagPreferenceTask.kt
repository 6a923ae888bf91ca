/*
 * Stores the flag via setFlagPreference after casting browserRepository.value to
 * BrowserSettingsRepository, which throws ClassCastException for any other type.
 */
package app.browser.coroutine

import app.browser.store.BrowserSettingsRepository
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel

suspend fun BrowserViewModel.saveFlagPreferenceTask(flag: Boolean) {
    (browserRepository.value as BrowserSettingsRepository).run {
        setFlagPreference(flag)
    }
}
