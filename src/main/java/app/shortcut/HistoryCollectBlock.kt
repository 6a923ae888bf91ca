package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** New link page: categories, recently used and search, rebuilt on every result. */
class HistoryCollectBlock(
    private val fragment: LinkShortCutNewFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the collection runs. Cancelling the scope stops it.
     */
    override suspend fun invoke(scope: CoroutineScope) = linkShortCutNewCollectSuspend(fragment)
}
