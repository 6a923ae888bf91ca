package medialist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity

/**
 * Loads the directories while the activity is at least started.
 */
internal suspend fun MediaDirectoryActivity.MediaDirectoryLifecycleObserver() {
    // Stops collecting when the activity drops below STARTED and resumes on restart.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        MediaDirectoryLoader()
    }
}
