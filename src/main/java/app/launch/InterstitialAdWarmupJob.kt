package app.launch

import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel

/**
 * Resets only the page count; the show count and ad state stay unchanged.
 */
internal suspend fun interstitialAdWarmupJob(vm: InterstitialAdViewModel) {
    vm.pageCount.emit(0)
}
