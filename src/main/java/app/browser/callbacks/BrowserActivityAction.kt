package app.browser.callbacks

import app.launch.IdleState
import app.launch.ShowState
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

/**
 * The browser's interstitial callbacks (InterstitialAdJob): kind 6 runs when the ad shows, kind 7 when
 * it closes (or none could be had). They move the interstitial view model's ad state on, so the next
 * interstitial may load only once this one is over.
 */
class BrowserActivityAction(private val activity: BrowserActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val adState = activity.interstitialAdViewModel.adState
        // Kinds other than 6 and 7 change nothing. Only kind 7 returns the state to idle, which is
        // what lets the next interstitial load.
        when (kind) {
            6 -> adState.value = ShowState.INSTANCE
            7 -> adState.value = IdleState.INSTANCE
        }
    }
}
