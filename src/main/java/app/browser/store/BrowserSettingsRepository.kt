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
     * The store is only opened on first use.
     */
    private val store: DataStore<Preferences> by lazy { context.darkModeDataStore }

    val userAgentSource: UserAgentSource by inject()

    fun getDataStore(): DataStore<Preferences> = store

    fun settingsFlow() = IndexedFlow(getDataStore().data, 7)

    fun configFlow() = IndexedFlow(getDataStore().data, 8)

    suspend fun setFontSize(size: Int) {
        // Sizes outside 80..160 are dropped without a write. For example, 170 leaves the stored
        // value unchanged.
        if (size in 80..160) {
            store.edit { it[fontSizeKey] = size }
        }
    }

    companion object {
        /**
         * The file name identifies the stored data, so renaming it starts with empty settings.
         */
        private val Context.darkModeDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "com.welveno.dataStore.browserSetting"
        )

        val darkModeKey      = intPreferencesKey("darkMode")
        val fontSizeKey      = intPreferencesKey("fontSize")
        val imageModeKey     = intPreferencesKey("imageMode")
        val readerModeKey    = booleanPreferencesKey("readerMode")
        val privacyModeKey   = booleanPreferencesKey("privacyMode")
        val lockPortraitKey  = booleanPreferencesKey("lockPortrait")
        val blockIntentKey   = booleanPreferencesKey("blockIntent")
    }
}
