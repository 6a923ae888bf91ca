package app.register.ui

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun observeRegisterFlowTwo(activity: RegisterActivity) {
    // Empty collector: values from weChatLoginRequestCount are drained without any effect, and this call only
    // returns when the flow ends or is cancelled.
    activity.repository.value.weChatLoginRequestCount.collectLatest(WeChatLoginCoroutine(activity, null) as suspend (Int) -> Unit)
}
