package app.bookmark

import app.search.store.FavoriteDao
import favorites.FavoritesDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The bookmarks (favorites) repository: the favorite DAO of the app's database. */
class BookmarkRepository : KoinComponent, FavoritesDataSource {

    /**
     * Koin resolves the DAO lazily on first access, so a missing binding fails only then.
     */
    val favoriteDao: FavoriteDao by inject()

    override fun favoritesDao(): FavoriteDao = favoriteDao
}
