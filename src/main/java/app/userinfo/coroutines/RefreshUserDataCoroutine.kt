package app.userinfo.coroutines

import app.di2.ServiceLocator
import app.prefs.UserDataStore
import com.welveno.android.rocketbrowser.ui.user.UserInfoViewModel

/**
 * Clears all locally stored user data. The cast assumes the local repository is a UserDataStore.
 */
suspend fun UserInfoViewModel.refreshUserDataCoroutine() {
    ((repository.value as ServiceLocator).getLocalRepository() as UserDataStore).clear()
}
