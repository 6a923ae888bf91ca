/*
 * Runs EditStateObserver inside repeatOnLifecycle at STARTED, so the observer block starts each
 * time the activity reaches STARTED and is cancelled when the lifecycle drops below it.
 */
package app.explorer

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity

/** BaseExplorerEditableActivity lifecycle.repeatOnLifecycle 封装 */
class EditableLifecycleCollector(private val activity: BaseExplorerEditableActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, EditStateObserver(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
