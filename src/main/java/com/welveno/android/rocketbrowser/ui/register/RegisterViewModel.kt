package com.welveno.android.rocketbrowser.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.register.ui.IdleTick
import app.register.ui.Tick
import app.register.ui.TickEvent
import app.result.ResultMapper
import app.di2.LoginResponseHandler
import app.di2.ServiceLocator
import com.welveno.android.repository.network.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Drives the register screens: the main page asks for phone registration or WeChat sign-in
 * (counted requests the activity acts on while the count is positive), and [register] signs in
 * with what a LoginRequest carries.
 */
class RegisterViewModel : ViewModel(), KoinComponent {

    val serviceLocator: Lazy<ServiceLocator> = inject()

    /**
     * These are counters rather than flags: a StateFlow drops a value equal to its current one, so
     * each request has to produce a new number. The starting 0 means nothing has been asked for
     * yet.
     */
    private val phoneRegisterRequests = MutableStateFlow(0)
    private val weChatLoginRequests = MutableStateFlow(0)
    private val signingIn = MutableStateFlow(false)

    /** How many times phone registration was asked for; each new value opens the phone page. */
    val phoneRegisterRequestCount: StateFlow<Int> = phoneRegisterRequests.asStateFlow()

    /** How many times WeChat sign-in was asked for; each new value starts WeChat authorization. */
    val weChatLoginRequestCount: StateFlow<Int> = weChatLoginRequests.asStateFlow()

    /** Whether a sign-in request is running. */
    val signingInState: StateFlow<Boolean> = signingIn.asStateFlow()

    private val ticks = MutableStateFlow<TickEvent>(IdleTick.INSTANCE)
    private var countDown: Job? = null

    /** The SMS countdown of the phone page: a Tick each second after a code is sent, then IdleTick. */
    val tickFlow: StateFlow<TickEvent> = ticks.asStateFlow()

    /** Asks the server to text a code to [phone]; once it is sent, the 60-second countdown starts. */
    suspend fun sendCode(phone: String): Result<Any?> {
        val sl = serviceLocator.value
        val result = sl.getFlowTransformer().asResult(
            { ServiceLocator.getLoginService(sl).sendCode(phone) },
            null,
            ResultMapper.DEFAULT,
        )
        // The countdown starts only once the code was sent. A failed request leaves any running
        // countdown alone.
        if (result is Result.Success) {
            // On a resend the old loop stops and the count restarts at 60, so two loops never
            // write ticks in turn.
            countDown?.cancel()
            countDown = viewModelScope.launch {
                // This emits Tick(60) through Tick(1), one per second, and IdleTick a second after
                // Tick(1). The job lives in viewModelScope; if it is cancelled midway, the last
                // Tick stays.
                for (seconds in 60 downTo 1) {
                    ticks.value = Tick(seconds)
                    delay(1000)
                }
                ticks.value = IdleTick.INSTANCE
            }
        }
        return result
    }

    fun startPhoneRegister() {
        phoneRegisterRequests.update { it + 1 }
    }

    fun startWeChatLogin() {
        weChatLoginRequests.update { it + 1 }
    }

    /**
     * Signs in with the code of the WeChat authorization reply that the LoginRequest carries; on
     * success LoginResponseHandler saves the login and refreshes the user's shortcuts, and the
     * result holds the user's nickname ("" when the server sends none).
     */
    suspend fun register(code: String): Result<String> {
        val sl = serviceLocator.value
        // Set before the call and cleared in finally, so failure or cancellation also ends the
        // running state.
        signingIn.value = true
        try {
            return sl.getFlowTransformer().asResult(
                networkCall = { ServiceLocator.getLoginService(sl).loginByWeChat(code) },
                successCall = LoginResponseHandler(sl),
                transformer = { it.nickname.orEmpty() },
            )
        } finally {
            signingIn.value = false
        }
    }
}
