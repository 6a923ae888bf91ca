package app.search.store

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import model.HotSearch
import model.ShortCut2
import model.ShortCutCategory2
import model.ShortCutEntry2
import java.util.concurrent.Callable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The suspending DAO calls of the repositories, run off the main thread through Room's executors
// over the shared statements, adapters and callables of this package. Inside withTransaction they
// join the caller's transaction.

/** Runs [write] in its own transaction; a throw rolls it back. */
private suspend fun RoomDatabase.runWrite(write: () -> Unit) {
    // true runs the block as a write through Room's transaction path. Inside withTransaction it
    // joins the caller's transaction.
    CoroutinesRoom.execute(this, true, Callable {
        // If write throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // transaction back.
        beginTransaction()
        try {
            write()
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    })
}

/** Binds one shared statement with [bind], runs it in a transaction and hands it back. */
private suspend fun RoomDatabase.runStatement(statement: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit = {}) {
    CoroutinesRoom.execute(this, true, Callable {
        // Bound before the transaction begins. The outer finally hands the statement back even
        // when binding or executing throws.
        val acquired = statement.acquire()
        bind(acquired)
        try {
            beginTransaction()
            try {
                acquired.executeUpdateDelete()
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        } finally {
            statement.release(acquired)
        }
    })
}

// ---------------------------------------- hot_search ----------------------------------------

/** Deletes the cached rows of one source. */
suspend fun HotSearchDao.clear(sourceType: Int) {
    // The statement's single placeholder takes the source type.
    database.runStatement(clearStatement) { it.bindLong(1, sourceType.toLong()) }
}

/** Caches the rows; a row whose id already exists is kept as it is. */
suspend fun HotSearchDao.cache(hotSearches: List<HotSearch>) {
    CoroutinesRoom.execute(database, true, DatabaseCallable(5, this, hotSearches))
}

// ----------------------------------- short_cut, short_cut_entry -----------------------------------

suspend fun ShortCutDao.insertAllCategories(categories: List<ShortCutCategory2>) {
    // The whole list is upserted in one transaction, so a failure partway leaves none of it
    // written.
    database.runWrite { categoryUpserter.upsert(categories) }
}

suspend fun ShortCutDao.insertAllShortCuts(shortCuts: List<ShortCut2>) {
    database.runWrite { shortCutUpserter.upsert(shortCuts) }
}

suspend fun ShortCutDao.insertAllUserStoredShortCuts(entries: List<ShortCutEntry2>) {
    database.runWrite { entryUpserter.upsert(entries) }
}

/** Inserts the entry, or replaces the row with the same id. */
suspend fun ShortCutDao.insert(entry: ShortCutEntry2) {
    CoroutinesRoom.execute(database, true, DatabaseCallable(8, this, entry))
}

/** Deletes every user shortcut. */
suspend fun ShortCutDao.deleteAllUserShortCuts() {
    database.runStatement(deleteAllStatement)
}

/** Deletes the user shortcuts of one type. */
suspend fun ShortCutDao.deleteAllShortCutsByType(type: Int) {
    CoroutinesRoom.execute(database, true, Callable {
        // Compiled afresh on every call rather than taken from a shared statement, so nothing is
        // handed back afterwards.
        val statement = database.compileStatement("delete from short_cut_entry where type = ?")
        statement.bindLong(1, type.toLong())
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    })
}

/** Marks the platform shortcut of this type (its id) as added to the home grid. */
suspend fun ShortCutDao.updateShortCutsByType(type: Int) {
    database.runStatement(markAddedStatement) { it.bindLong(1, type.toLong()) }
}

/** The highest sort order of the user shortcuts, 0 when there are none. */
suspend fun ShortCutDao.getMaxSortOrder(): Int =
    suspendCoroutineUninterceptedOrReturn { continuation -> getMaxSortOrder(continuation) }

/** How many user shortcuts have this type. */
suspend fun ShortCutDao.hasShortCut(type: Int): Int {
    val query = RoomSQLiteQuery.acquire("select count(*) from short_cut_entry where type = ?", 1)
    query.bindLong(1, type.toLong())
    // false runs this as a plain read outside a transaction. The count comes back untyped; 0 means
    // no shortcut of this type.
    return CoroutinesRoom.execute(database, false, QueryCallable(this, query, 3)) as Int
}

/** How many user shortcuts have this type and link. */
suspend fun ShortCutDao.hasShortCut(type: Int, link: String): Int {
    // Placeholders are bound in order: the type first, then the link.
    val query = RoomSQLiteQuery.acquire("select count(*) from short_cut_entry where type = ? and link = ?", 2)
    query.bindLong(1, type.toLong())
    query.bindString(2, link)
    return CoroutinesRoom.execute(database, false, QueryCallable(this, query, 4)) as Int
}

// ---------------------------------------- search_engine ----------------------------------------

/** Clears the preferred flag of every search engine. */
suspend fun SearchEngineDao.clearPreferred() {
    // This runs in its own transaction. A following setPreferred is a separate transaction unless
    // both run inside withTransaction.
    CoroutinesRoom.execute(database, true, SetPreferredCallable(0, this))
}

/** Marks the search engine with this id as preferred. */
suspend fun SearchEngineDao.setPreferred(id: Int) {
    CoroutinesRoom.execute(database, true, SetPreferredByIdCallable(id, 0, this))
}

// ------------------------------------ browse_history, favorite ------------------------------------

/** Deletes the browsing history (the row with id -1 stays). */
suspend fun HistoryDao.clearAll() {
    database.runStatement(deleteStatement)
}

/** Stores [image] (Base64 PNG, or null) as the icon of the history rows of [url]; a null url changes nothing. */
suspend fun HistoryDao.updateImage(url: String?, image: String?) {
    // A null url returns before any database work is scheduled.
    if (url == null) return
    CoroutinesRoom.execute(database, true, UpdateTask(0, image, url, this))
}

/** Deletes every favorite. */
suspend fun FavoriteDao.clearAll() {
    database.runStatement(deleteAllStatement)
}

/** Stores [image] (Base64 PNG, or null) as the icon of the favorites of [url]; a null url changes nothing. */
suspend fun FavoriteDao.updateImage(url: String?, image: String?) {
    if (url == null) return
    CoroutinesRoom.execute(database, true, UpdateTask(1, image, url, this))
}
