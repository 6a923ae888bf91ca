package app.register.ui

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun observeRegisterFlowOne(registerViewModel: RegisterActivity) {
    // Collects with an empty body, so each emission is consumed and dropped; collectLatest
    // suspends until the flow completes or the caller is cancelled.
    registerViewModel.repository.value.flowOne.collectLatest {

    }
}
