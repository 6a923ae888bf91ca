/*
 * Resets the interstitial view model's show and page counters to zero and sets its ad state to
 * loading, run from a coroutine launch block.
 */
package app.launch

import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun interstitialAdEmitter(vm: InterstitialAdViewModel) {
    vm.showCount.emit(0)
    vm.pageCount.emit(0)
    // Emitted after both counters are zeroed, so anything reacting to the loading state sees the
    // counts already reset.
    vm.adState.emit(LoadingState.INSTANCE)
}

/** The launch block of InterstitialAdJob (accepted state): runs [interstitialAdEmitter]. */
class InterstitialAdViewModelJob(
    private val vm: InterstitialAdViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interstitialAdEmitter(vm)
    }
}
