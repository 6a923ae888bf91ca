package app.explorer.docs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment

/**
 * Loads the documents while the fragment is at least started.
 */
internal suspend fun DocumentFilesFragment.DocumentLifecycleObserver() {
    // Collection is cancelled below STARTED and restarted on return, so queries never run while
    // stopped.
    repeatOnLifecycle(Lifecycle.State.STARTED, DocumentFilesCollector(this@DocumentLifecycleObserver, null) as suspend CoroutineScope.() -> Unit)
}
