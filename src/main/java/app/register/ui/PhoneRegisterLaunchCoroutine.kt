/*
 * Collects the register view model's tickFlow until the flow ends or the coroutine is cancelled,
 * passing each tick to a variant-2 CountDownCollector bound to the fragment; the completion
 * argument and the scope are not used.
 */
package app.register.ui

import app.launch.CountDownCollector
import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the SMS countdown on the phone page (CountDownCollector variant 2) as it ticks. */
class PhoneRegisterLaunchCoroutine(
    private val fragment: PhoneRegisterFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModel.value as RegisterViewModel).tickFlow.collect(CountDownCollector(fragment, 2))
    }
}
