package app.launch

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.welveno.android.rocketbrowser.ui.CodeScanActivity

/** Gallery button: stops the scanner view, then launches the system photo picker for images. */
internal class CodeScanGalleryClick(private val activity: CodeScanActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The scanner is stopped before the picker opens, so the camera does not keep scanning
        // behind the system picker UI.
        activity.binding.zxingview.stopPreview()
        // ImageOnly limits the picker to images.
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        activity.pickMediaLauncher.launch(request)
    }
}
