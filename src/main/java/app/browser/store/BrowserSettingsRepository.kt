/*
 * Keeps the browser settings in one Preferences DataStore that a companion delegate attaches to
 * the Context, and exposes that store raw and as two IndexedFlow wrappers of its data. Setters
 * change the store only through store.edit; three of them pass continuation objects cast to the
 * edit block type. The companion keys are public so that readers such as SettingsFlowMapper can
 * map the same entries, applying their own defaults when a key is absent.
 */
package app.browser.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.prefs.IndexedFlow
import app.setting.flow.SettingsFlowProvider
import app.setting.flow.UserAgentSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrowserSettingsRepository(context: Context) : SettingsFlowProvider, KoinComponent {

    /**
     * Lazy, so the DataStore is only looked up on first use.
     */
    private val store: DataStore<Preferences> by lazy { context.darkModeDataStore }

    val userAgentSource: UserAgentSource by inject()

    val dataStore: DataStore<Preferences> get() = store

    /**
     * A new wrapper is built on every property read; this wrapper and preferencesFlow wrap the
     * same data flow and differ only in their second argument.
     */
    val settingsFlow get() = IndexedFlow(dataStore.data, 7)

    val preferencesFlow get() = IndexedFlow(dataStore.data, 8)

    suspend fun setFontSize(size: Int) {
        // The inclusive range drops out-of-range sizes silently: 170 or 79 leaves the stored value
        // unchanged and throws nothing.
        if (size in 80..160) {
            store.edit { it[fontSizeKey] = size }
        }
    }

    companion object {
        private val Context.darkModeDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "com.welveno.dataStore.browserSetting"
        )

        @JvmField val darkModeKey      = intPreferencesKey("darkMode")
        @JvmField val fontSizeKey      = intPreferencesKey("fontSize")
        @JvmField val imageModeKey     = intPreferencesKey("imageMode")
        @JvmField val readerModeKey    = booleanPreferencesKey("readerMode")
        @JvmField val privacyModeKey   = booleanPreferencesKey("privacyMode")
        @JvmField val lockPortraitKey  = booleanPreferencesKey("lockPortrait")
        @JvmField val blockIntentKey   = booleanPreferencesKey("blockIntent")
    }

    /** Saves the block-intent setting (the external-app dialog's "don't ask again" box). */
    @Suppress("UNCHECKED_CAST")
    suspend fun setFlagPreference(flag: Boolean) {
        // The cast is unchecked, so a block of the wrong shape fails only when edit runs it.
        store.edit(SetBooleanPrefAContinuation(flag, null) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
    }

    /** Saves the three-way dark mode (0, 1 or 2) as it comes: SetIntPrefAContinuation writes darkModeKey. */
    @Suppress("UNCHECKED_CAST")
    suspend fun setLimitPreference(mode: Int) {
        store.edit(SetIntPrefAContinuation(mode, null) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
    }

    /** Resets the browser settings: every key of this store is removed, so each reads its default again. */
    @Suppress("UNCHECKED_CAST")
    suspend fun resetSettings() {
        store.edit(PreferencesClearContinuation(null) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
    }
}
