package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.browser.store.BrowserSettingsRepository
import app.history.HistoryHeaderEntry
import kotlinx.coroutines.flow.FlowCollector
import model.ShortCutEntry2
import model.HistoryItem
import state.BrowserHistoryEmitJob
import state.FavoritesActivityClearJob
import util.DateUtils

/**
 * Maps each value by index and passes the result downstream. The preference indexes read one
 * entry and give its default when the entry is missing.
 */
class IndexedCollector(private val downstream: FlowCollector<Any?>, private val index: Int) : FlowCollector<Any?> {

    /**
     * Values are mapped and passed on one at a time, in order. A mapping that throws ends the
     * collection with that exception.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(map(value))
    }

    /**
     * The index is fixed per IndexedFlow. An index without a branch throws on the first value, not
     * when the flow is built.
     */
    private fun map(value: Any?): Any? = when (index) {
        // Device id of the app store (BrowserViewModel.deviceIdFlow); null until one is made.
        2 -> (value as Preferences)[DeviceIdStore.DEVICE_ID_KEY]
        // Browser settings store (BrowserSettingsRepository.dataStore.data).
        6 -> (value as Preferences)[BrowserSettingsRepository.blockIntentKey] ?: false
        7 -> (value as Preferences)[BrowserSettingsRepository.darkModeKey] ?: 0
        // A missing key gives its default (font size 100, dark mode and image mode 0, the flags
        // false), so indexes 6 to 12 never emit null.
        8 -> (value as Preferences)[BrowserSettingsRepository.fontSizeKey] ?: 100
        9 -> (value as Preferences)[BrowserSettingsRepository.imageModeKey] ?: 0
        10 -> (value as Preferences)[BrowserSettingsRepository.readerModeKey] ?: false
        11 -> (value as Preferences)[BrowserSettingsRepository.privacyModeKey] ?: false
        12 -> (value as Preferences)[BrowserSettingsRepository.lockPortraitKey] ?: false
        // Home-grid shortcut entries (ShortCutEntryViewModel.shortCutEntries), in their saved order.
        15 -> (value as List<*>).sortedBy { (it as ShortCutEntry2).sortOrder }
        // BrowserHistoryViewModel.stateFlow: the visited pages grouped under a header per day.
        23 -> groupByDay(value as List<HistoryItem>)
        // Item counts of the favorites/history lists (BrowserHistoryViewModel/FavoritesViewModel.idsFlow).
        24, 25 -> (value as List<*>).size
        // EditModeViewModel.editMode: in edit mode while any file is selected.
        16 -> (value as Set<*>).isNotEmpty()
        // The application files' and documents' lists (FlowOperator 19, IndexedFlow 20): a row per file.
        19, 20 -> (value as List<*>).map { app.ui.listener.ContentItem(it as app.media.FileItem) }
        else -> throw IllegalArgumentException("No mapping for flow index $index")
    }

    /** The pages (newest first) with a yyyy-MM-dd header before the first page of each day. */
    private fun groupByDay(items: List<HistoryItem>): List<BrowserHistoryEmitJob> {
        // Every use of the shared formatter below is synchronized on it, so two collectors never
        // format through it at once.
        val format = DateUtils.lazyValue.value
        // Sized for the items plus 8 headers. More days than that just grows the list.
        val rows = ArrayList<BrowserHistoryEmitJob>(items.size + 8)
        // null matches no day, so the first item always gets a header, even when its day is empty.
        var day: String? = null
        for (item in items) {
            // An item without a visit time goes under an empty header. Adjacent items like that
            // share one header.
            val itemDay = item.visitTime?.let { synchronized(format) { format.format(it) } } ?: ""
            // Only neighbours are compared, so the input must already be grouped by day. For
            // example, days A, B, A give three headers.
            if (itemDay != day) {
                rows.add(HistoryHeaderEntry(itemDay))
                day = itemDay
            }
            rows.add(FavoritesActivityClearJob(item))
        }
        return rows
    }
}
