/*
 * Writes a HistoryItem with the given title, URL, creation time and optional thumbnail through the
 * history DAO in one Room transaction. The thumbnail is compressed to PNG, then Base64-encoded.
 */
package app.browser.coroutine

import android.graphics.Bitmap
import android.util.Base64
import androidx.room.CoroutinesRoom
import model.HistoryItem
import app.search.store.DatabaseCallable
import app.history.HistoryRepository as BrowserStateHolder
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import java.io.ByteArrayOutputStream

/**
 * Saves a home-page entry with its encoded thumbnail through Room.
 */
internal suspend fun saveShortCut(
    viewModel: BrowserViewModel,
    title: String,
    url: String,
    thumbnail: Bitmap?,
) {
    // homePageState's value must be the history repository, or this cast throws
    // ClassCastException.
    val dao = (viewModel.homePageState.value as BrowserStateHolder).historyDao
    // A null thumbnail stores null in place of image text.
    val encoded = thumbnail
        ?.let { bitmap ->
            ByteArrayOutputStream().apply {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
            }.toByteArray()
        }
        ?.let { Base64.encodeToString(it, 0) }

    // The true argument makes Room run the insert in a transaction.
    CoroutinesRoom.execute(
        dao.database,
        true,
        DatabaseCallable(1, dao, HistoryItem(0, title, encoded, url, java.util.Date())),
    )
}
