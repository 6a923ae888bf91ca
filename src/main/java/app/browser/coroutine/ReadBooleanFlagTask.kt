package app.browser.coroutine

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.firstOrNull

/**
 * Takes browserPrefPolicyFlow's first value; an empty flow or a null first value yields false.
 */
suspend fun BrowserViewModel.readBooleanFlagTask(): Boolean {
    return browserPrefPolicyFlow.firstOrNull() ?: false
}
