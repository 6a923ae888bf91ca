/*
 * Clears stored user data by casting the repository's local store to UserDataStore.
 */
package app.userinfo.coroutines

import app.prefs.UserDataStore
import com.welveno.android.rocketbrowser.ui.user.UserInfoViewModel

suspend fun UserInfoViewModel.clearUserDataCoroutine() {
    (repository.value.getLocalRepository() as UserDataStore).clear()
}
