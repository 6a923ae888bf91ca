/*
 * Describes one stored file and builds a bitmap preview for it: an APK archive gets its package
 * icon, an image or video gets a content resolver thumbnail, and any other type gets none. Image
 * and video thumbnails are cached in the instance once a load succeeds, while APK icons are
 * rebuilt on every call. The item can also be handed to another app through a view intent, with a
 * callback for when that fails.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import androidx.core.content.MimeTypeFilter
import androidx.core.graphics.drawable.toBitmap

data class FileItem(
    val id: Long,
    @JvmField val path: String,
    val relativePath: String,
    val displayName: String,
    val lastModifiedInSeconds: Long,
    val mimeType: String,
    val contentUri: Uri,
    val durationInMills: Long = 0,
    val size: Long = 0,
    @JvmField val isDirectory: Boolean = false,
    val fileCount: Int = 0,
) {

    /**
     * Declared in the body, so it is not part of the data class's equals, hashCode or copy. It
     * stays null after a failed load, so the next call tries again.
     */
    private var thumbnail: Bitmap? = null

    fun loadThumbnail(context: Context): Bitmap? {
        // APK archives take this branch before the cache check, so their icon is never stored.
        if (!isVideo() && !isImage()) {
            if(isApkFile() ){
                val pm = context.packageManager
                val packageInfo = pm.getPackageArchiveInfo(path, 0)
                // An archive's icon can only be loaded once its source paths point at the file
                packageInfo?.applicationInfo?.sourceDir = path
                packageInfo?.applicationInfo?.publicSourceDir = path
                val icon = packageInfo?.applicationInfo?.loadIcon(pm)
                return icon?.toBitmap()
            }else{
                return null
            }
        }
        // A null result is not cached, so it falls through to a fresh load.
        thumbnail?.let { return it }
        var thumbnail: Bitmap? = null

        val contentResolver = context.contentResolver
        var cursor: Cursor? = null
        try {
            // On Android 10 and later the resolver builds the thumbnail straight from the content
            // URI, within 360 by 360. Older releases need the row id and the legacy thumbnail
            // APIs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val size = 360
                thumbnail = contentResolver.loadThumbnail(
                    contentUri,
                    Size(size, size),
                    null
                )
            } else {
                // The row is read only for its _ID column. A missing or empty cursor leaves the
                // thumbnail null.
                cursor = contentResolver.query(contentUri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                    thumbnail = if (isVideo()) {
                        MediaStore.Video.Thumbnails.getThumbnail(
                            contentResolver,
                            id,
                            MediaStore.Video.Thumbnails.MINI_KIND,
                            null
                        )
                    } else if (isImage()) {
                        MediaStore.Images.Thumbnails.getThumbnail(
                            contentResolver,
                            id,
                            MediaStore.Images.Thumbnails.MINI_KIND,
                            null
                        )
                    } else {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are logged, not thrown, so the caller gets null and the cache stays empty.
            Log.e("FileItem", "getThumbnail error. ", e)
        } finally {
            cursor?.close()
        }
        this.thumbnail = thumbnail
        return thumbnail
    }

    /**
     * Any video subtype matches, for example "video/mp4".
     */
    fun isVideo() = MimeTypeFilter.matches(mimeType, "video/*")

    fun isImage() = MimeTypeFilter.matches(mimeType, "image/*")

    fun isApkFile():Boolean{
        return MimeTypeFilter.matches(mimeType, "application/vnd.android.package-archive")
    }

    fun open(context: Context, onFail: () -> Any?) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(contentUri, mimeType)
        }
        try {
            // If no app can take the intent, or the start throws for any other reason, onFail runs
            // instead.
            context.startActivity(intent)
        } catch (e: Exception) {
            onFail.invoke()
        }
    }

}
