package ui.explorer.files

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Forwards every editModeFlow value to FunFileItemContent2, cancelling the previous handler when a
 * new value arrives.
 */
class FunFileItemContent1(val fragment: ApplicationFilesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.fileViewModel.editModeFlow.collectLatest(FunFileItemContent2(fragment))
    }
}
