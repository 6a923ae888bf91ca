package medialist

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import app.media.MediaDirectory as DirectoryItem
import kotlinx.coroutines.flow.FlowCollector
import app.media2.MediaDefaults

/**
 * Emits the directories matching the view model's media type: the image selection for type 2,
 * the video selection otherwise.
 */
internal suspend fun FlowCollector<List<DirectoryItem>>.MediaDirectoryTypeCollector(
    viewModel: MediaDirectoryViewModel,
) {
    val mediaType = viewModel.kind
    val repository = viewModel.repository
    // Any type other than 2 is treated as video, including unknown values.
    if (mediaType != 2) {
        emit(repository.queryDirectories(MediaDefaults.VIDEO_SELECTION))
        return
    }
    emit(repository.queryDirectories(MediaDefaults.IMAGE_SELECTION))
}
