package medialist

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import org.koin.core.parameter.parametersOf

/**
 * Mode 0 reads the media type extra of [MediaDirectoryActivity]; any other mode supplies
 * the media type as view model parameters.
 */
class MediaDirectoryArgsProvider(
    private val activity: MediaDirectoryActivity,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // Type 2 is used when the intent lacks the extra.
            0 -> activity.intent.getIntExtra("mediaType", 2)
            else -> parametersOf(activity.mediaType)
        }
    }
}
