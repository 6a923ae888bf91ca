/*
 * Removes the URL held in the view model's favorite flow from the favorite DAO's database, inside
 * a Room transaction.
 */
package app.browser.coroutine

import androidx.room.CoroutinesRoom
import app.bookmark.BookmarkRepository
import app.search.store.DatabaseCallable
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel

/**
 * Deletes current favorite flow URL from the favorites table.
 */
internal suspend fun deleteFavorite(
    viewModel: FavoriteStateViewModel,
) {
    // With no URL set, nothing runs.
    val url = viewModel.favoriteFlow.value ?: return
    val dao = (viewModel.koinLazy.value as BookmarkRepository).favoriteDao
    // The true argument makes Room run the callable in a transaction.
    CoroutinesRoom.execute(dao.database, true, DatabaseCallable(4, dao, url))
}
