package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.browser.store.BrowserSettingsRepository
import kotlinx.coroutines.flow.FlowCollector
import model.ShortCutEntry2

/**
 * Maps each value by index and passes the result downstream. The preference indexes read one
 * entry and give its default when the entry is missing.
 */
class IndexedCollector(private val downstream: FlowCollector<Any?>, private val index: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(map(value))
    }

    private fun map(value: Any?): Any? = when (index) {
        // Device id of the app store (BrowserViewModel.deviceIdFlow); null until one is made.
        2 -> (value as Preferences)[DeviceIdStore.DEVICE_ID_KEY]
        // Browser settings store (BrowserSettingsRepository.dataStore.data).
        6 -> (value as Preferences)[BrowserSettingsRepository.blockIntentKey] ?: false
        7 -> (value as Preferences)[BrowserSettingsRepository.darkModeKey] ?: 0
        8 -> (value as Preferences)[BrowserSettingsRepository.fontSizeKey] ?: 100
        9 -> (value as Preferences)[BrowserSettingsRepository.imageModeKey] ?: 0
        10 -> (value as Preferences)[BrowserSettingsRepository.readerModeKey] ?: false
        11 -> (value as Preferences)[BrowserSettingsRepository.privacyModeKey] ?: false
        12 -> (value as Preferences)[BrowserSettingsRepository.lockPortraitKey] ?: false
        // Home-grid shortcut entries (ShortCutEntryViewModel.shortCutEntries), in their saved order.
        15 -> (value as List<*>).sortedBy { (it as ShortCutEntry2).sortOrder }
        else -> throw IllegalArgumentException("No mapping for flow index $index")
    }
}
