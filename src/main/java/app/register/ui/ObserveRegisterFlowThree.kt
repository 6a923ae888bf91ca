package app.register.ui

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun observeRegisterFlowThree(activity: RegisterActivity) {
    // Empty collector: signingInState is drained with no side effect; the call suspends for as long as
    // the flow stays active.
    activity.repository.value.signingInState.collectLatest {

    }
}
