/*
 * Saves the favorite flow's current URL as a Bookmark row with the given title, the current time
 * and an optional thumbnail. The thumbnail is compressed to PNG, then Base64-encoded, and the
 * write runs in one Room transaction.
 */
package app.browser.coroutine

import android.graphics.Bitmap
import android.util.Base64
import androidx.room.CoroutinesRoom
import model.Bookmark
import app.bookmark.BookmarkRepository
import app.search.store.DatabaseCallable
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import java.io.ByteArrayOutputStream
import java.util.Date

/**
 * Saves current favorite flow value into Room.
 */
internal suspend fun saveFavorite(
    viewModel: FavoriteStateViewModel,
    title: String,
    thumbnail: Bitmap?,
) {
    // Without a URL, nothing is written.
    val url = viewModel.favoriteFlow.value ?: return
    val dao = (viewModel.koinLazy.value as BookmarkRepository).favoriteDao
    val createdDate = Date()
    // A null thumbnail leaves encoded null, so the bookmark stores no image.
    val encoded = thumbnail
        ?.let { bitmap ->
            ByteArrayOutputStream().apply {
                // PNG is lossless, so quality 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
            }.toByteArray()
        }
        ?.let { Base64.encodeToString(it, 0) }

    // The true argument makes Room run the insert in a transaction.
    CoroutinesRoom.execute(
        dao.database,
        true,
        DatabaseCallable(3, dao, Bookmark(0, -1, 2, title, createdDate, encoded, true, url as String)),
    )
}
