package medialist

import app.media.FileItem
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity

/** Shows each new list of media files in the activity's grid. */
class MediaFileCollector(private val activity: MediaFileActivity) : suspend (List<FileItem>) -> Unit {
    /**
     * An empty emission is passed on too, so the grid can end up showing nothing.
     */
    override suspend fun invoke(files: List<FileItem>) {
        activity.adapter.submitList(files)
    }
}
