/*
 * Collects the editMode flow of the edit-mode view model and hands each value to EditModeToggle.
 * collectLatest cancels an unfinished handler when a newer value arrives, and it suspends until
 * the flow completes or the coroutine is cancelled.
 */
package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ObserveDialogCollector(
    private val activity: StorageExplorerActivity, continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.editModeViewModel.editMode.collectLatest(
                //构建编辑模式菜单
                EditModeToggle(activity, null) as suspend (Any?) -> Unit)
    }
}
