/*
 * Gathers media entries for a directory by listing files on disk and converting each through
 * DateConverter. In non-recursive mode it also runs a relative_path query at the same time and
 * appends that query's results after the file entries.
 */
package app.media2

import app.convert.DateConverter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.collectFilesCoroutine(
    recursive: Boolean,
    includeHidden: Boolean,
    root: File,
    listener: ChannelRegistry
): ArrayList<Any> {
    val results = ArrayList<Any>()

    // The listing starts at once, so it overlaps with the query started below.
    val filesAsync = async { listDirectoryFiles(includeHidden, root) }

    if (recursive) {
        val files = filesAsync.await()
        val mediaList = files.map { DateConverter.fromFile(it, includeHidden) }
        results.addAll(mediaList)
    } else {
        val dbFetch = async { relativePathCoroutine(root, listener) }

        val files = filesAsync.await()
        val filesMedia = files.map { DateConverter.fromFile(it, includeHidden) }
        results.addAll(filesMedia)

        val dbMedia = dbFetch.await() as Collection<Any>
        results.addAll(dbMedia)
    }

    return results
}
