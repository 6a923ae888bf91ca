package com.welveno.android.rocketbrowser.ui.register

import androidx.lifecycle.ViewModel
import app.di2.ServiceLocator
import app.prefs.UserDataStore
import com.welveno.android.repository.network.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Drives the register screens: the main page asks for phone registration or WeChat sign-in
 * (counted requests the activity acts on while the count is positive), and [register] signs in
 * with what a LoginRequest carries.
 */
class RegisterViewModel : ViewModel(), KoinComponent {

    val serviceLocator: Lazy<ServiceLocator> = inject()

    private val phoneRegisterRequests = MutableStateFlow(0)
    private val weChatLoginRequests = MutableStateFlow(0)
    private val signingIn = MutableStateFlow(false)

    /** How many times phone registration was asked for; each new value opens the phone page. */
    val flowOne: StateFlow<Int> = phoneRegisterRequests.asStateFlow()

    /** How many times WeChat sign-in was asked for; each new value starts WeChat authorization. */
    val flowTwo: StateFlow<Int> = weChatLoginRequests.asStateFlow()

    /** Whether a sign-in request is running. */
    val flowThree: StateFlow<Boolean> = signingIn.asStateFlow()

    fun startPhoneRegister() {
        phoneRegisterRequests.update { it + 1 }
    }

    fun startWeChatLogin() {
        weChatLoginRequests.update { it + 1 }
    }

    /**
     * Signs in with the code of the WeChat authorization reply that the LoginRequest carries; on
     * success the login is saved in the login store and the result holds the user's nickname
     * ("" when the server sends none).
     */
    suspend fun register(phone: String): Result<String> {
        val sl = serviceLocator.value
        signingIn.value = true
        try {
            return sl.getFlowTransformer().asResult(
                networkCall = { ServiceLocator.getLoginService(sl).loginByWeChat(phone) },
                successCall = { response ->
                    (sl.getLocalRepository() as UserDataStore).saveLogin(response.data, false)
                },
                transformer = { it.nickname.orEmpty() },
            )
        } finally {
            signingIn.value = false
        }
    }
}
