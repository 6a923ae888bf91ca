package app.convert

import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.media.FileItem
import org.koin.core.context.GlobalContext
import java.io.File

/** Turns a file or folder of the storage explorer into the list entry the explorer screens use. */
object DateConverter {

    /**
     * [file] as a FileItem: its path relative to the external storage root, its MIME type from
     * the extension (blank for folders), a content uri of the app's file provider (so it can be
     * opened or sent by other apps) and, for a folder, how many entries it holds (hidden ones only
     * with [includeHidden]).
     */
    @JvmStatic
    fun fromFile(file: File, includeHidden: Boolean): FileItem {
        // The context comes from Koin, so this fails if called before Koin is started.
        val context = GlobalContext.get().get<Context>()
        val root = Environment.getExternalStorageDirectory()
        val parent = file.parentFile
        // Root /storage/emulated/0 with parent /storage/emulated/0/Download/a gives "Download/a";
        // a parent outside the root keeps its full path minus the leading slash.
        val relativePath = if (parent == null) "" else parent.absolutePath.removePrefix(root.absolutePath).trimStart('/')
        val mimeType = if (file.isDirectory) {
            ""
        } else {
            // Lowercased so "PNG" and "png" resolve alike; an unknown or missing extension gives
            // "".
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: ""
        }
        val children = if (file.isDirectory) {
            // listFiles is null for an unreadable folder, which counts as 0.
            file.listFiles()?.count { includeHidden || !it.isHidden } ?: 0
        } else {
            0
        }
        return FileItem(
            id = file.absolutePath.hashCode().toLong(),
            path = file.absolutePath,
            relativePath = relativePath,
            displayName = file.name,
            lastModifiedInSeconds = file.lastModified() / 1000,
            mimeType = mimeType,
            contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file),
            size = if (file.isDirectory) 0 else file.length(),
            isDirectory = file.isDirectory,
            fileCount = children,
        )
    }
}
