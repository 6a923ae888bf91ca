/*
 * Runs SearchLifecycleBlock each time the fragment's lifecycle reaches STARTED and cancels it when
 * the lifecycle falls below STARTED. The call suspends until the lifecycle is destroyed.
 */
package app.search.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope

class SearchLifecycleCollector(
    private val fragment: SearchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            SearchLifecycleBlock(fragment, null)
        )
    }
}
