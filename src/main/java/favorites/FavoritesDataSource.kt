package favorites

import app.search.store.FavoriteDao

/** Gives access to the favorites (bookmarks) DAO. */
interface FavoritesDataSource {
    /**
     * FetchFunction kind 1 reads the bookmarks through this DAO.
     */
    fun favoritesDao(): FavoriteDao
}
