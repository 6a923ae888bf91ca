/*
 * Turns one FlowCollector class into several flow operators: the mode picks how each value is
 * changed before it is passed to destination. The state's type must match the mode, because every
 * branch casts it: Preferences become a WebViewConfig, a tab list becomes TabInfo items, an action
 * runs before values are passed on, values get numbered, or a subscriber count triggers START. A
 * mismatched pair fails with ClassCastException on the first emit.
 */
package app.browser.store

import androidx.datastore.preferences.core.Preferences
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import model.UserAgent
import app.search.store.UserAgentQuery
import app.tabs.TabItem as TabData
import app.tab.model.TabInfo
import app.webview.WebViewConfig
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

class SettingsFlowMapper(
    private val destination: FlowCollector<Any?>,
    private val state: Any?,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Mode 4 reaches the else branch of emit.
     */
    constructor(started: Ref.BooleanRef, destination: FlowCollector<Any?>) : this(destination, started, 4)

    // Sends START once, on the first positive subscriber count.
    suspend fun emitStartOnce(size: Int) {
        if (size > 0) {
            val ref = state as Ref.BooleanRef
            // The flag is never reset, so a count that drops to 0 and rises again sends nothing
            // more.
            if (!ref.element) {
                ref.element = true
                destination.emit(SharingCommand.START)
            }
        }
    }

    /**
     * Each tab must be a BrowserFragment; TabInfo.id is the list position, and a null title gets a
     * fixed fallback.
     */
    private fun map(tabs: List<TabData>): List<TabInfo> {
        val viewModel = state as BrowserTabViewModel
        return tabs.mapIndexed { index, tab ->
            val fragment = tab as BrowserFragment
            TabInfo(
                id = index,
                title = fragment.title ?: "首页",
                icon = fragment.icon,
                thumbnail = fragment.thumbnail,
                isCurrent = viewModel.currentIndex == index,
            )
        }
    }

    private suspend fun mapPrefs(prefs: Preferences): WebViewConfig {
        val settings = state as BrowserSettingsRepository
        // Every Preferences emission runs a query that reads the preferred user agent's current
        // row.
        val dao = (settings.userAgentSource as UserAgentRepository).getUserAgentDao()
        val query = RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1 limit 1", 0)
        val preferred = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("user_agent"),
            UserAgentQuery(dao, query, 0)
        ).first() as UserAgent?
        val ua = preferred?.content
        // Missing keys fall back to dark mode 0, reader off, font 100, the mobile agent and image
        // mode 0. The last argument is 0xC0 when privacy mode is on and 0xE0 when it is off.
        return WebViewConfig(
            prefs[BrowserSettingsRepository.darkModeKey] ?: 0,
            prefs[BrowserSettingsRepository.readerModeKey] ?: false,
            prefs[BrowserSettingsRepository.fontSizeKey] ?: 100,
            ua ?: UserAgentRepository.USER_AGENT_MOBILE,
            prefs[BrowserSettingsRepository.imageModeKey] ?: 0,
            !(prefs[BrowserSettingsRepository.privacyModeKey] ?: false),
            prefs[BrowserSettingsRepository.blockIntentKey] ?: false,
            0xC0 or (if (prefs[BrowserSettingsRepository.privacyModeKey] ?: false) 0 else 0x20),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> destination.emit(mapPrefs(value as Preferences))
            1 -> destination.emit(map(value as List<TabData>))
            2 -> {
                // Runs the action on each value before passing it on.
                (state as suspend (Any?) -> Any?).invoke(value)
                // The action's result is discarded; the original value is passed on.
                destination.emit(value)
            }
            3 -> {
                // Pairs each value with its running index.
                val counter = state as Ref.IntRef
                val index = counter.element
                counter.element = index + 1
                // The counter is already advanced when this check runs: after index Int.MAX_VALUE
                // is emitted, the counter wraps to Int.MIN_VALUE and the next value throws.
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                destination.emit(IndexedValue(index, value))
            }
            else -> emitStartOnce((value as Number).toInt())
        }
    }
}
