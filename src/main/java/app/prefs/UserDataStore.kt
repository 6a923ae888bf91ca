package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.welveno.android.repository.network.api.model.LoginResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserDataStore(context: Context) : LoginSourceProvider {

    private val dataStore = context.userDataStore

    override val token: Flow<String?> = dataStore.data.map { it[TOKEN_KEY] }

    companion object {
        /**
         * Kept apart from the app store, so clear removes login data only.
         */
        private val Context.userDataStore by preferencesDataStore(name = "com.welveno.dataStore.userDataStore")
        @JvmField val USER_ID_KEY = intPreferencesKey("userId")
        @JvmField val TOKEN_KEY = stringPreferencesKey("token")
        @JvmField val NICKNAME_KEY = stringPreferencesKey("nickname")
        @JvmField val AVATAR_KEY = stringPreferencesKey("avatar")
        @JvmField val IS_GUEST_KEY = booleanPreferencesKey("isGuest")
    }

    override suspend fun clear() {
        dataStore.edit {
            it.clear()
        }
    }

    /**
     * All five keys are written in one edit, so readers never see a half-saved login.
     */
    suspend fun saveLogin(response: LoginResponse, isGuest: Boolean) {
        dataStore.edit { prefs ->

            prefs[USER_ID_KEY] = response.id
            // The prefix and token are joined with no separator, e.g. "Bearer " plus "abc" gives
            // "Bearer abc".
            prefs[TOKEN_KEY] = response.tokenHead + response.token
            prefs[NICKNAME_KEY] = response.nickname
            prefs[AVATAR_KEY] = response.avatar
            prefs[IS_GUEST_KEY] = isGuest
        }
    }
}
