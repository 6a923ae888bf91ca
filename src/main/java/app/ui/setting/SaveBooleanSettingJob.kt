/*
 * A coroutine body that runs saveBooleanSetting once with the view model and flag given at
 * construction; the scope it receives is unused.
 */
package app.ui.setting

import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the block-intent switch of the browser settings screen (saveBooleanSetting). */
class SaveBooleanSettingCoroutine(
    private val viewModel: BrowserSettingViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveBooleanSetting(viewModel, enabled)
    }
}
