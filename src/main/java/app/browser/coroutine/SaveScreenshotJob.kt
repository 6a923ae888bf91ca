/*
 * Turns the bitmap into Base64 PNG text and writes it, keyed by url, to the history DAO first and
 * then to the favorites DAO. Each DAO comes from casting a view-model state value to a repository
 * type. A null thumbnail writes null to both.
 */
package app.browser.coroutine

import android.graphics.Bitmap
import android.util.Base64
import app.bookmark.BookmarkRepository as HistoryStateHolder
import app.history.HistoryRepository as BrowserStateHolder
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import java.io.ByteArrayOutputStream

// Stores the thumbnail as a Base64-encoded PNG for the page in both tables.
class SaveScreenshotJob(private val model: BrowserViewModel, private val url: String?, private val thumbnail: Bitmap?) {

    suspend fun run() {
        val historyDao = (model.homePageState.value as BrowserStateHolder).historyDao
        historyDao.updateImage(url, thumbnail?.let { bitmap ->
            val outputStream = ByteArrayOutputStream()
            // The PNG compression and encoding run again for each DAO, so the same image is
            // compressed twice.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        })
        val favoriteDao = (model.tabCountState.value as HistoryStateHolder).favoriteDao
        favoriteDao.updateImage(url, thumbnail?.let { bitmap ->
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        })
    }
}
