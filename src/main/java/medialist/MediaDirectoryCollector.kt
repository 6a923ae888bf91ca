package medialist

import app.media.MediaDirectory
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity

/** Shows each new list of media directories in the activity's list. */
class MediaDirectoryCollector(private val activity: MediaDirectoryActivity) : suspend (List<MediaDirectory>) -> Unit {
    /**
     * Each emission replaces the shown list as a whole; nothing is merged here.
     */
    override suspend fun invoke(directories: List<MediaDirectory>) {
        activity.adapter.submitList(directories)
    }
}
