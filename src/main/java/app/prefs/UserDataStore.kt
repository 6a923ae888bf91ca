/*
 * Persists the signed-in user's session and profile in their own Preferences DataStore and exposes
 * them as flows. saveLogin writes id, token, nickname, avatar and guest flag in one edit, and
 * saveUserInfo later refreshes the profile. clear wipes every key, after which both token and
 * userInfo emit null.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserDataStore(context: Context) : LoginSourceProvider {

    @JvmField val dataStore = context.userDataStore

    /**
     * Emits again on every write to this store, not only when the token changes.
     */
    override val token: Flow<String?> = dataStore.data.map { it[TOKEN_KEY] }

    /**
     * The stored profile of the signed-in user, or null while nobody is signed in (no user id).
     */
    val userInfo: Flow<UserInfo?> = dataStore.data.map { prefs ->
        prefs[USER_ID_KEY]?.let { id ->
            UserInfo(id, prefs[NICKNAME_KEY], prefs[AVATAR_KEY], prefs[SEX_KEY])
        }
    }

    companion object {
        /**
         * A file name separate from the device-id store means clear() leaves the device id and
         * privacy flag intact.
         */
        private val Context.userDataStore by preferencesDataStore(name = "com.welveno.dataStore.userDataStore")
        @JvmField val USER_ID_KEY = intPreferencesKey("userId")
        @JvmField val TOKEN_KEY = stringPreferencesKey("token")
        @JvmField val NICKNAME_KEY = stringPreferencesKey("nickname")
        @JvmField val AVATAR_KEY = stringPreferencesKey("avatar")
        @JvmField val IS_GUEST_KEY = booleanPreferencesKey("isGuest")
        @JvmField val SEX_KEY = intPreferencesKey("sex")
    }

    /**
     * Removes all keys in this file, including the guest flag, in a single transaction.
     */
    override suspend fun clear() {
        dataStore.edit {
            it.clear()
        }
    }

    suspend fun saveLogin(response: LoginResponse, isGuest: Boolean) {
        dataStore.edit { prefs ->

            prefs[USER_ID_KEY] = response.id
            // The prefix is stored joined to the token: head "Bearer " and token "abc" are saved
            // as "Bearer abc".
            prefs[TOKEN_KEY] = response.tokenHead + response.token
            prefs[NICKNAME_KEY] = response.nickname
            prefs[AVATAR_KEY] = response.avatar
            // The guest flag is written only here; saveUserInfo leaves it unchanged.
            prefs[IS_GUEST_KEY] = isGuest
        }
    }

    /**
     * Saves the profile the server returned; a missing nickname, avatar or sex removes the stored one.
     */
    suspend fun saveUserInfo(info: UserInfo) {
        dataStore.edit { prefs ->
            prefs[USER_ID_KEY] = info.id
            if (info.nickname != null) prefs[NICKNAME_KEY] = info.nickname else prefs.remove(NICKNAME_KEY)
            if (info.avatar != null) prefs[AVATAR_KEY] = info.avatar else prefs.remove(AVATAR_KEY)
            if (info.sex != null) prefs[SEX_KEY] = info.sex else prefs.remove(SEX_KEY)
        }
    }
}
