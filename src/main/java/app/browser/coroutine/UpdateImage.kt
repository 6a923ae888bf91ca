package app.browser.coroutine

import androidx.room.CoroutinesRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase
import app.search.store.FavoriteDao
import app.search.store.HistoryDao
import java.util.concurrent.Callable

/** SaveScreenshotJob: the page's image (Base64 PNG, or null) on its history rows ("update browse_history set icon = ? where url = ?"). */
suspend fun HistoryDao.updateImage(url: String?, image: String?) = updateImage(database, updateStatement, url, image)

/** SaveScreenshotJob: the page's image on its bookmarks ("update favorite set icon = ? where url = ?"). */
suspend fun FavoriteDao.updateImage(url: String?, image: String?) = updateImage(database, updateIconStatement, url, image)

/**
 * Binds the image to parameter 1 and the url to parameter 2, matching the statement's
 * placeholders, and returns how many rows changed; null binds SQL NULL.
 */
private suspend fun updateImage(database: RoomDatabase, statement: SharedSQLiteStatement, url: String?, image: String?): Int =
    CoroutinesRoom.execute(database, true, Callable {
        val stmt = statement.acquire()
        if (image == null) stmt.bindNull(1) else stmt.bindString(1, image)
        if (url == null) stmt.bindNull(2) else stmt.bindString(2, url)
        try {
            // setTransactionSuccessful only follows a completed update, so a throwing
            // executeUpdateDelete rolls back in endTransaction.
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete().also { database.setTransactionSuccessful() }
            } finally {
                database.endTransaction()
            }
        } finally {
            // The shared statement goes back to its pool even when the update throws, so later
            // callers can acquire it.
            statement.release(stmt)
        }
    })
