package com.welveno.android.rocketbrowser.ui.explorer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import java.io.File

/**
 * Stands in for the device's media provider (authority "media") in tests: a SQLite "files" table
 * with the MediaStore columns the explorer reads, filled by [scan] from the files on storage, so
 * the app's own selections and sort orders run against it as written.
 */
class MediaStoreStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // An in-memory database, so each provider instance starts with an empty index.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, relative_path TEXT, " +
                "_display_name TEXT, date_modified INTEGER, mime_type TEXT, _size INTEGER, duration INTEGER, " +
                "bucket_id INTEGER, bucket_display_name TEXT)"
        )
        return true
    }

    /** Indexes every file below [root] (as the media scanner does), replacing the previous index. */
    fun scan(root: File) {
        // Rows are cleared first so a second scan replaces the index instead of adding duplicates.
        db.delete("files", null, null)
        root.walkTopDown().filter { it.isFile }.forEach { file ->
            val parent = file.parentFile!!
            db.insert("files", null, ContentValues().apply {
                put("_data", file.absolutePath)
                // Always ends in "/": root/DCIM/a.png gives "DCIM/", and a file directly in root
                // gives "/".
                put("relative_path", parent.relativeTo(root).path + "/")
                put("_display_name", file.name)
                // Stored in seconds: 5_123 ms becomes 5.
                put("date_modified", file.lastModified() / 1000)
                // The extension is lowercased, so "A.JPG" maps to image/jpeg; unlisted extensions
                // get application/octet-stream.
                put("mime_type", MIME_TYPES[file.extension.lowercase()] ?: "application/octet-stream")
                put("_size", file.length())
                put("duration", 0)
                // Files in the same folder share a bucket_id.
                put("bucket_id", parent.absolutePath.hashCode())
                put("bucket_display_name", parent.name)
            })
        }
    }

    /**
     * The uri is ignored; every query reads the one files table.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        Uri.withAppendedPath(uri, db.insert("files", null, values).toString())

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db.delete("files", selection, selectionArgs)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.update("files", values, selection, selectionArgs)

    private companion object {
        val MIME_TYPES = mapOf(
            "png" to "image/png", "jpg" to "image/jpeg", "mp4" to "video/mp4", "mp3" to "audio/mpeg",
            "pdf" to "application/pdf", "txt" to "text/plain", "zip" to "application/zip",
            "apk" to "application/vnd.android.package-archive",
        )
    }
}
