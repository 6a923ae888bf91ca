/*
 * Waits for a directory from the view model's indexed flow and returns it. If that yields null, it
 * falls back to the root of external storage.
 */
package app.explorer

import android.os.Environment
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import java.io.File

internal class ExternalStorageDirLoader(
    private val model: StorageExplorerViewModel
) {
    suspend operator fun invoke(): File {
        return model.indexedFlow.awaitFile() ?: Environment.getExternalStorageDirectory()
    }
}
