/*
 * Reacts to login events from the activity's manager by showing toasts, running the register call
 * and emitting RegisterSignal. An auth error shows its message and emits the signal right away. A
 * login request runs register on the IO dispatcher and branches on the Result. WeChatAuthRequest
 * is matched but does nothing.
 */
package app.register.ui

import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import login.LoginRequest
import login.RegisterSignal
import login.WeChatAuthError
import login.WeChatAuthRequest
import util.CurrentProcess.showErrorToast
import util.CurrentProcess.showToast

/**
 * Handles the login events emitted by the activity's manager.
 */
suspend fun observeRegisterResult(activity: RegisterActivity) {
    // With collectLatest, a new event cancels the handling of the previous one, so a second
    // LoginRequest arriving during register drops the first result and its toast.
    activity.manager.eventFlow.collectLatest { effect ->
        when (effect) {
            is WeChatAuthError -> {
                showErrorToast(activity, message = effect.message)
                activity.manager.signals.tryEmit(RegisterSignal)
            }
            is LoginRequest -> {
                val viewModel = activity.repository.value
                // The register call runs off the main thread; execution returns to the collector's
                // context before the toasts are shown.
                val result = withContext(Dispatchers.IO) {
                    viewModel.register(effect.phone)
                }
                if (result is Result.Success) {
                    // The signal and finish() run inside the toast's callback, not straight after
                    // this call.
                    showToast(activity, message = "登录成功") {
                        activity.manager.signals.tryEmit(RegisterSignal)
                        activity.finish()
                    }
                } else if (result is Result.Error) {
                    showErrorToast(
                        activity,
                        message = result.error.errorMessage
                    ) {
                        activity.manager.signals.tryEmit(RegisterSignal)
                    }
                }
            }
            is WeChatAuthRequest -> {
            }
        }
    }
}
