package medialist

import android.view.View
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import app.media.MediaDirectory as DirectoryItem

/**
 * Click handling of [MediaDirectoryActivity]: mode 0 closes the screen on a view click,
 * any other mode opens the media files of the clicked directory.
 */
class MediaDirectoryClickHandler(
    private val activity: MediaDirectoryActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * The cast depends on mode: a non-View argument in mode 0 or non-DirectoryItem otherwise
     * throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> onBackPressed(arg as View)
            else -> onMenuItemViewFor(arg as DirectoryItem)
        }
    }

    private fun onBackPressed(view: View) {
        activity.finish()
    }

    private fun onMenuItemViewFor(directory: DirectoryItem) {
        MediaFileActivity.start(activity, activity.mediaType, directory.dirName)
    }
}
