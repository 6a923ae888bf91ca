package login

import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The WeChat sign-in manager (a Koin singleton): the WeChat API, the sign-in events and the reset
 * signals shared by the register screens.
 */
class WeChatApiHolder : KoinComponent {

    @JvmField
    val wxApi: Lazy<IWXAPI> = inject()

    /** The latest sign-in event; null until the first one. */
    @JvmField
    val events: MutableStateFlow<LoginEvent?> = MutableStateFlow(null)

    /** Every sign-in event as it comes, without the initial null or the last one of an earlier screen. */
    val eventFlow: Flow<LoginEvent> = events.drop(1).filterNotNull()

    /** Reset signals; tryEmit never waits, one pending signal is kept for a slow listener. */
    val signals: MutableSharedFlow<RegisterSignal> = MutableSharedFlow(extraBufferCapacity = 1)
}
