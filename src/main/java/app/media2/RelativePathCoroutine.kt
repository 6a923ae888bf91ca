/*
 * Queries entries whose relative_path matches dir's path under external storage plus "/"; outside
 * that storage, the argument is just "/".
 */
package app.media2

import android.os.Environment
import java.io.File

suspend fun relativePathCoroutine(dir: File, listener: ChannelRegistry): Any {
    val relPath = dir.relativeToOrNull(Environment.getExternalStorageDirectory())
    val selection = "relative_path=?"
    val selectionArgs = arrayOf("${relPath ?: ""}/")
    return listener.query(selection, selectionArgs)
}
