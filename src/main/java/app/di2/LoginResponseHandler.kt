/*
 * Saves a login response to the local user store, then triggers a shortcut fetch, in that order.
 */
package app.di2

import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.LoginResponse
import app.prefs.UserDataStore

class LoginResponseHandler(private val repository: ServiceLocator) : suspend (ApiResponse<*>) -> Unit {
    override suspend fun invoke(response: ApiResponse<*>) {
        // The unchecked cast throws if data is null or is not a LoginResponse.
        val data = response.data as LoginResponse
        (repository.getLocalRepository() as UserDataStore).saveLogin(data, false)
        repository.getShortcutRepository().value.fetchShortCutsAsResult()
    }
}
