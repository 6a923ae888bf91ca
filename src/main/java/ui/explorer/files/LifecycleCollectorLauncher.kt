/*
 * Runs ApplicationFilesCollectors each time the fragment reaches CREATED and cancels it when the
 * lifecycle falls below that state; invoke suspends until the lifecycle is destroyed.
 */
package ui.explorer.files

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import kotlinx.coroutines.CoroutineScope

class FunFileItem2(val fragment: ApplicationFilesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED, ApplicationFilesCollectors(fragment))
    }
}
