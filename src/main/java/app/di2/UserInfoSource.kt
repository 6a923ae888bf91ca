package app.di2

import app.prefs.UserDataStore
import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow

/**
 * The cached profile of the signed-in user, read from the login store (the local repository).
 */
fun ServiceLocator.userInfoSource(): Flow<UserInfo?> =
    (getLocalRepository() as UserDataStore).userInfo

/**
 * Fetches the profile from the server; a successful reply is saved into the login store, so
 * [userInfoSource] emits it.
 */
suspend fun ServiceLocator.getUserInfo(): ApiResponse<UserInfo> {
    val response = ServiceLocator.getLoginService(this).getUserInfo()
    // A successful reply without data leaves the stored profile untouched; a failed reply saves
    // nothing.
    if (response.isSuccessful && response.data != null) {
        (getLocalRepository() as UserDataStore).saveUserInfo(response.data)
    }
    // The reply is returned as received, whether or not it was saved.
    return response
}
