/*
 * Keeps a device identifier in one Preferences DataStore shared by every instance.
 * getOrCreateDeviceId reads the stored id; when it is absent or blank, it generates a random UUID,
 * saves it and returns it. The public dataStore and key constants let other code, such as the
 * privacy-agreement reader, query the same file.
 */
package app.prefs

import android.content.Context
import app.data.DeviceIdProvider
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.UUID

class DeviceIdStore(context: Context) : DeviceIdProvider {

    val dataStore: DataStore<Preferences> by lazy {
        context.appDataStore
    }

    companion object {
        private val Context.appDataStore by preferencesDataStore(name = "com.welveno.dataStore.appDataStore")
        @JvmField val PRIVACY_AGREE_KEY = booleanPreferencesKey("privacyAgree")
        @JvmField val DEVICE_ID_KEY = stringPreferencesKey("deviceId")
        @JvmField val ADBLOCK_TIME_KEY = longPreferencesKey("adBlockTime")
    }

    override suspend fun getOrCreateDeviceId(): String {
        val preferences = dataStore.data.map { it[DEVICE_ID_KEY] }.first()
        // A blank value counts as missing: a stored "" yields a fresh UUID, and later calls return
        // that saved value.
        if (preferences.isNullOrBlank()) {
            val deviceId = UUID.randomUUID().toString()
            dataStore.edit { it[DEVICE_ID_KEY] = deviceId }
            return deviceId
        }
        return preferences
    }
}
