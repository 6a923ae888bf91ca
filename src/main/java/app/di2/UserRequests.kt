package app.di2

import app.prefs.UserDataStore
import com.welveno.android.repository.network.api.ApiResponse

/** The network call that sets the signed-in user's gender to the index chosen in the sheet. */
fun ServiceLocator.updateSexRequest(sex: Int): suspend () -> ApiResponse<Any?> =
    { ServiceLocator.getLoginService(this).updateSex(sex) }

/** The network call that sets the signed-in user's nickname. */
fun ServiceLocator.updateNicknameRequest(nickname: String): suspend () -> ApiResponse<Any?> =
    { ServiceLocator.getLoginService(this).updateNickname(nickname) }

/** The network call that deregisters the signed-in account. */
fun ServiceLocator.deregisterRequest(): suspend () -> ApiResponse<Any?> =
    { ServiceLocator.getLoginService(this).deregister() }

/** Run after a successful deregistration: the stored login is cleared. */
fun ServiceLocator.onDeregisterSuccess(): suspend (ApiResponse<Any?>) -> Unit =
    { (getLocalRepository() as UserDataStore).clear() }
