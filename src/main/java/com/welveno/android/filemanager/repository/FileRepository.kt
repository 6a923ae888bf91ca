package com.welveno.android.filemanager.repository

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import app.media.FileItem
import app.media2.MediaDefaults
import app.media2.MediaQuery
import app.media2.MediaSort
import app.media.MediaDirectory
import com.welveno.android.rocketbrowser.util.log.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * File-manager repository: reads the files of the MediaStore "external" volume for the explorer
 * screens (recent files, the files of one media type, the storage statistics, the document and
 * application lists). Koin hands it out both as FileRepository and as [MediaDefaults].
 */
class FileRepository(private val context: Context) : MediaDefaults {

    /**
     * Files modified within the last [RECENT_DAYS] days, newest first; null when the query fails.
     */
    suspend fun getRecentFiles(): List<FileItem>? {
        // date_modified is in seconds, so the cutoff is too: now in seconds minus 7 × 86,400 =
        // 604,800.
        val since = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.DAYS.toSeconds(RECENT_DAYS)
        return query(
            "(${MediaQuery.ALL_SELECTION}) AND date_modified>=?",
            arrayOf(since.toString()),
            "date_modified DESC",
        )
    }

    /**
     * All files of one media type (2 = images, the TYPE_ constants: the explorer home's tiles with
     * the selections their counts use, any other type = videos) in the given order; null when the
     * query fails.
     */
    suspend fun getItems(mediaType: Int, sort: MediaSort): List<FileItem>? = when (mediaType) {
        // Every branch passes sort.toString() as the ORDER BY clause, so MediaSort's string form
        // must be a valid sort clause.
        TYPE_AUDIO -> query(MediaQuery.AUDIO_SELECTION, null, sort.toString())
        TYPE_APK -> query(MediaQuery.APK_SELECTION, null, sort.toString())
        TYPE_ARCHIVE -> query(MediaQuery.archiveSelection(), null, sort.toString())
        // The 10,485,760-byte limit is bound as a selection argument, not spliced into the SQL.
        TYPE_LARGE_FILE -> query("(${MediaQuery.ALL_SELECTION}) AND _size>=?", arrayOf(LARGE_FILE_BYTES.toString()), sort.toString())
        TYPE_OTHER_TEXT -> query(MediaQuery.OTHER_TEXT_SELECTION, null, sort.toString())
        else -> query(if (mediaType == 2) MediaQuery.IMAGE_SELECTION else MediaQuery.VIDEO_SELECTION, null, sort.toString())
    }

    /**
     * The files of one media type (2 = images, any other type = videos) in the MediaStore bucket
     * (directory) named [directory], in the given order; null when the query fails.
     */
    suspend fun getItems(mediaType: Int, directory: String, sort: MediaSort): List<FileItem>? {
        val selection = if (mediaType == 2) MediaQuery.IMAGE_SELECTION else MediaQuery.VIDEO_SELECTION
        // The directory name is bound as an argument. Only the folder's name is compared, so
        // same-named folders in different places all match.
        return query("($selection) AND bucket_display_name=?", arrayOf(directory), sort.toString())
    }

    override fun countImages(): Int = count(MediaQuery.IMAGE_SELECTION)

    override fun countVideos(): Int = count(MediaQuery.VIDEO_SELECTION)

    override fun countAudio(): Int = count(MediaQuery.AUDIO_SELECTION)

    override fun countDocuments(): Int = count(MediaQuery.documentSelection())

    override fun countArchives(): Int = count(MediaQuery.archiveSelection())

    override fun countLargeFiles(): Int =
        countRows("(${MediaQuery.ALL_SELECTION}) AND _size>=?", arrayOf(LARGE_FILE_BYTES.toString()))

    override fun count(selection: String?): Int = countRows(selection, null)

    override fun countInDirectory(selection: String?, directory: String?): Int =
        countRows(MediaQuery.dirSelection(selection, directory ?: ""), null)

    override fun query(selection: String?, sortOrder: String?): List<FileItem> =
        queryNow(selection, null, sortOrder) ?: emptyList()

    // Counts the rows of a selection (empty and hidden files left out); 0 when the query fails.
    private fun countRows(selection: String?, selectionArgs: Array<String>?): Int = try {
        // Only _id is projected, because counting needs no other column.
        context.contentResolver.query(
            MediaQuery.CONTENT_URI,
            arrayOf("_id"),
            MediaQuery.nonEmptyVisibleSelection(MediaQuery.INSTANCE, selection),
            selectionArgs,
            null,
        )?.use { it.count } ?: 0
    } catch (e: Exception) {
        AppLogger.e("FileRepository", "count failed", e)
        0
    }

    /**
     * The directories (MediaStore buckets) holding files of the selection, most files first; each
     * with its total size, file count and its newest file as cover.
     */
    suspend fun queryDirectories(selection: String): List<MediaDirectory> = withContext(Dispatchers.IO) {
        // Rows arrive newest first, so buckets keep the order of their newest file. The stable
        // sortedByDescending keeps that order among equal counts.
        val directories = LinkedHashMap<Int, MutableList<FileItem>>()
        val names = HashMap<Int, String>()
        try {
            context.contentResolver.query(
                MediaQuery.CONTENT_URI,
                MediaQuery.PROJECTION + arrayOf("bucket_id", "bucket_display_name"),
                MediaQuery.nonEmptyVisibleSelection(MediaQuery.INSTANCE, selection),
                null,
                "date_modified DESC",
            )?.use { cursor ->
                val bucketIndex = MediaQuery.PROJECTION.size
                while (cursor.moveToNext()) {
                    // bucket_id and bucket_display_name are appended after PROJECTION, so they sit
                    // at PROJECTION.size and the index after it.
                    val bucketId = cursor.getInt(bucketIndex)
                    directories.getOrPut(bucketId) { ArrayList() }.add(cursor.toFileItem())
                    // The name is taken from the bucket's first row only; a null name becomes
                    // empty.
                    names.getOrPut(bucketId) { cursor.getString(bucketIndex + 1) ?: "" }
                }
            }
        } catch (e: Exception) {
            // After a failure, the buckets read so far are still returned; the result is an empty
            // list if nothing was read.
            AppLogger.e("FileRepository", "query directories failed", e)
        }
        // Every bucket holds at least one file, so first() cannot throw. With rows sorted by
        // date_modified DESC, first() is the newest file.
        directories.map { (bucketId, files) ->
            MediaDirectory(bucketId, names[bucketId] ?: "", files.sumOf { it.size }, files.size, files.first())
        }.sortedByDescending { it.fileCount }
    }

    /**
     * Runs a MediaStore query on the IO dispatcher; empty and hidden (dot) files are always left
     * out. Returns null when the resolver gives no cursor or the query throws.
     */
    suspend fun query(selection: String?, selectionArgs: Array<String>?, sortOrder: String? = null): List<FileItem>? =
        withContext(Dispatchers.IO) { queryNow(selection, selectionArgs, sortOrder) }

    // The query itself, on the calling thread.
    private fun queryNow(selection: String?, selectionArgs: Array<String>?, sortOrder: String?): List<FileItem>? =
        try {
            context.contentResolver.query(
                MediaQuery.CONTENT_URI,
                MediaQuery.PROJECTION,
                MediaQuery.nonEmptyVisibleSelection(MediaQuery.INSTANCE, selection),
                selectionArgs,
                sortOrder,
            )?.use { cursor ->
                val items = ArrayList<FileItem>(cursor.count)
                // The list was sized by cursor.count, so it never regrows while rows are added.
                while (cursor.moveToNext()) {
                    items.add(cursor.toFileItem())
                }
                items
            }
        } catch (e: Exception) {
            // Unlike countRows, a failure here is not logged.
            null
        }

    // Reads one row laid out as MediaQuery.PROJECTION.
    private fun Cursor.toFileItem(): FileItem {
        // Indexes follow MediaQuery.PROJECTION: 0 id, 1 path, 2 relative path, 3 display name, 4
        // modified seconds, 5 MIME type, 6 size, 7 duration. Changing the projection means
        // changing these.
        val id = getLong(0)
        return FileItem(
            id = id,
            path = getString(1) ?: "",
            relativePath = getString(2) ?: "",
            displayName = getString(3) ?: "",
            lastModifiedInSeconds = getLong(4),
            mimeType = getString(5) ?: "",
            contentUri = ContentUris.withAppendedId(MediaQuery.CONTENT_URI, id),
            durationInMills = getLong(7),
            size = getLong(6),
        )
    }

    companion object {
        /** How far back getRecentFiles looks. */
        const val RECENT_DAYS = 7L

        /** Smallest size, in bytes, counted by countLargeFiles (10 MiB). */
        const val LARGE_FILE_BYTES = 10L * 1024 * 1024

        /** Media types of getItems beside images (2) and videos (3). */
        const val TYPE_AUDIO = 4
        /**
         * getItems matches on these values, so they must stay distinct from 2 and 3 and from each
         * other.
         */
        const val TYPE_APK = 5
        const val TYPE_ARCHIVE = 6
        const val TYPE_LARGE_FILE = 7
        const val TYPE_OTHER_TEXT = 8
    }
    /**
     * The document categories, one tab each on the document list in this order: all documents,
     * Word, Excel, PowerPoint, PDF and plain text; [selection] picks the category's MediaStore rows.
     */
    enum class DocumentType(val title: String, private vararg val mimeTypes: String) {
        /**
         * ALL passes no MIME types, so its selection is the whole document selection.
         */
        ALL("全部"),
        /**
         * Both the legacy binary type and the Office Open XML type are listed for Word, Excel and
         * PowerPoint.
         */
        WORD("Word", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        EXCEL("Excel", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        PPT("PPT", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        PDF("PDF", "application/pdf"),
        TEXT("文本", "text/plain");

        val selection: String
            get() = if (mimeTypes.isEmpty()) MediaQuery.documentSelection() else MediaQuery.mimeTypesSelection(*mimeTypes)
    }
}
