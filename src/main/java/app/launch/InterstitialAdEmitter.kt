package app.launch

import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel

/**
 * Resets both counters to zero before marking the ad dialog dismissed.
 */
internal suspend fun interstitialAdEmitter(vm: InterstitialAdViewModel) {
    vm.showCount.emit(0)
    vm.pageCount.emit(0)
    vm.adState.emit(AdDialogState.DISMISSED)
}
