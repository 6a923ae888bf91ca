package app.register.ui

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block RegisterActivity launches in onCreate: the register observers, rerun each time the
 * activity reaches CREATED (repeatOnStartedCollector).
 */
class RepeatOnStartedCollector(
    private val activity: RegisterActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the observers run, so this block ends only when they stop.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repeatOnStartedCollector(activity)
    }
}
