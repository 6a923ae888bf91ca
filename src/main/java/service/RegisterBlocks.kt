package service

import app.di2.ServiceLocator
import app.di2.LoginResponseHandler
import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.LoginResponse

/** The network call that signs in (signing up on first use) with the phone number and SMS code. */
fun registerBlock(sl: ServiceLocator, username: String, captcha: String): suspend () -> ApiResponse<LoginResponse> =
    { ServiceLocator.getLoginService(sl).loginByPhone(username, captcha) }

/** Run after a successful phone sign-in: the login is saved and the user's shortcuts refreshed. */
fun errorBlock(sl: ServiceLocator): suspend (ApiResponse<LoginResponse>) -> Unit = LoginResponseHandler(sl)
