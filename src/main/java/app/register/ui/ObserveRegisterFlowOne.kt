package app.register.ui

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun observeRegisterFlowOne(registerViewModel: RegisterActivity) {
    // Each positive count opens the phone page; collectLatest suspends until the flow completes
    // or the caller is cancelled.
    registerViewModel.repository.value.phoneRegisterRequestCount.collectLatest(OpenPhoneRegisterCoroutine(registerViewModel, null) as suspend (Int) -> Unit)
}
