package medialist

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's directories into the activity.
 */
internal suspend fun MediaDirectoryActivity.MediaDirectoryLoader() {
    // A newer directory list cancels collection of the previous one.
    viewModel.directories.collectLatest(MediaDirectoryCollector(this@MediaDirectoryLoader))
}
