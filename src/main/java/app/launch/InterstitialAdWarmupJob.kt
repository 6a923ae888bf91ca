/*
 * Resets only the interstitial view model's page counter to zero from a launch block, leaving
 * showCount and adState unchanged.
 */
package app.launch

import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun interstitialAdWarmupJob(vm: InterstitialAdViewModel) {
    vm.pageCount.emit(0)
}

/** The launch block of InterstitialAdViewModel.recordImpression: runs [interstitialAdWarmupJob]. */
class InterstitialAdWarmupJob(
    private val vm: InterstitialAdViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the reset runs in whichever scope launched this block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        interstitialAdWarmupJob(vm)
    }
}
