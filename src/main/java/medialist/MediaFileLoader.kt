package medialist

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's media files into the activity.
 */
internal suspend fun MediaFileActivity.MediaFileLoader() {
    // A newer file list cancels collection of the previous one.
    viewModel.files
        .collectLatest(MediaFileCollector(this@MediaFileLoader))
}
