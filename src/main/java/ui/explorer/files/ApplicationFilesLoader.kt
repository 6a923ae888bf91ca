/*
 * Loads the fragment's file list away from the main thread. Each fileList value goes through
 * ApplicationListLoader on Dispatchers.Default, and the results go to FunFileOperationsHelper4.
 * transformLatest and collectLatest both cancel unfinished work when a newer value arrives.
 */
package ui.explorer.files

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import flows.FlowOperator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class FunFileOperationsHelper3(val fragment: ApplicationFilesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // model and loadType are read once for each invocation, so the flow chain keeps those
        // values until it is invoked again.
        val model = fragment.model
        val loadType = fragment.loadType
        // the second argument picks the operator variant of the wrapping flow
        FlowOperator(
            model.fileList.transformLatest(
                ApplicationListLoader(
                    loadType,
                    model
                )
            ).flowOn(Dispatchers.Default),
            19
        ).collectLatest(FunFileOperationsHelper4(fragment))
    }
}
