/*
 * Feeds each value of the activity view model's itemsFlow to BreadCrumbsUpdate. Because it uses
 * collectLatest, a newer emission cancels an update still running, and the call suspends until the
 * flow completes or the coroutine is cancelled.
 */
package app.explorer

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ObserveSelectionCollector(
    private val activity:StorageExplorerActivity, continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //监听选择的文件
        activity.viewModel().itemsFlow
            .collectLatest(
                    BreadCrumbsUpdate(activity, null) as suspend (Any?) -> Unit)
    }
}
