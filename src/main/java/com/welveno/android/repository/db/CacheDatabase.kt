/*
 * Room database for the browser's local data, with its implementation written out. CacheDatabase
 * declares seven DAO getters, and CacheDatabase_Impl serves each from a lazily built DAO. The Impl
 * creates the nine tables from SCHEMA when the file is new, and drops, empties and tracks changes
 * by the names in TABLES. The getters pair with DAOs as the Impl maps them: for example,
 * flowSettingsDao returns the FavoriteDao and tabDao the SearchEngineDao.
 */
package com.welveno.android.repository.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.search.store.FavoriteDao
import app.search.store.HistoryDao
import app.search.store.HotSearchDao
import app.search.store.SearchEngineDao
import app.search.store.SearchHistoryDao
import app.search.store.ShortCutDao
import app.search.store.UserAgentDao

/** The app's one Room database ("rocketBrowser"); Room.databaseBuilder builds [CacheDatabase_Impl]. */
abstract class CacheDatabase : RoomDatabase() {
    abstract fun flowSettingsDao(): FavoriteDao
    abstract fun historyDao(): HistoryDao
    abstract fun flowRecordDao(): HotSearchDao
    abstract fun shortCutDao(): ShortCutDao
    abstract fun tabDao(): SearchEngineDao
    abstract fun flowCacheDao(): SearchHistoryDao
    abstract fun settingDao(): UserAgentDao
}

/** The implementation Room looks up by name: the schema and the DAOs over this database. */
class CacheDatabase_Impl : CacheDatabase() {
    /**
     * lazy is synchronized by default, so concurrent first calls build one DAO, which is then kept
     * for this database object.
     */
    private val favoriteDao by lazy { FavoriteDao(this) }
    private val historyDao by lazy { HistoryDao(this) }
    private val hotSearchDao by lazy { HotSearchDao(this) }
    private val shortCutDao by lazy { ShortCutDao(this) }
    private val searchEngineDao by lazy { SearchEngineDao(this) }
    private val searchHistoryDao by lazy { SearchHistoryDao(this) }
    private val userAgentDao by lazy { UserAgentDao(this) }

    override fun flowSettingsDao() = favoriteDao
    override fun historyDao() = historyDao
    override fun flowRecordDao() = hotSearchDao
    override fun shortCutDao() = shortCutDao
    override fun tabDao() = searchEngineDao
    override fun flowCacheDao() = searchHistoryDao
    override fun settingDao() = userAgentDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper calls createAllTables for a new file and stores IDENTITY_HASH. On every
        // later open it compares the stored hash and throws when it differs.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // IF NOT EXISTS leaves an existing table and its rows untouched.
                SCHEMA.forEach { db.execSQL(it) }
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Called on a destructive migration before createAllTables; a table added to
                // SCHEMA but not to TABLES would survive the drop and keep its old layout.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                // mCallbacks holds the callbacks added on the builder and is null when none were
                // added.
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The open database and the invalidation tracker are set up before the builder's
                // onOpen callbacks run, so those callbacks can already query.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Only the tables named in TABLES report changes to observers.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // One transaction: if a DELETE throws, the tables already emptied are restored.
        runInTransaction { TABLES.forEach { db.execSQL("DELETE FROM `$it`") } }
    }

    private companion object {
        const val VERSION = 1
        /**
         * A file stamped with a different string fails the open check.
         */
        const val IDENTITY_HASH = "cfspeedbrowser-cache-1"
        val TABLES = arrayOf(
            "browse_history", "favorite", "hot_search", "search_engine", "search_history",
            "short_cut", "short_cut_category", "short_cut_entry", "user_agent"
        )
        /**
         * `order` and `key` are backquoted because both are SQL keywords.
         */
        val SCHEMA = arrayOf(
            "CREATE TABLE IF NOT EXISTS `browse_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT, `url` TEXT NOT NULL, `visitTime` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `addDate` INTEGER, `icon` TEXT, `visible` INTEGER NOT NULL, `url` TEXT)",
            "CREATE TABLE IF NOT EXISTS `hot_search` (`id` INTEGER PRIMARY KEY NOT NULL, `sourceType` INTEGER NOT NULL, `content` TEXT NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `search_engine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `urlPattern` TEXT NOT NULL, `preferred` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `search_history` (`key` TEXT PRIMARY KEY NOT NULL, `updateTime` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `short_cut` (`id` INTEGER PRIMARY KEY NOT NULL, `categoryId` INTEGER NOT NULL, `icon` TEXT, `link` TEXT, `name` TEXT, `added` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `short_cut_category` (`id` INTEGER PRIMARY KEY NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `short_cut_entry` (`id` INTEGER PRIMARY KEY NOT NULL, `type` INTEGER NOT NULL, `icon` TEXT, `name` TEXT, `link` TEXT, `sortOrder` INTEGER NOT NULL, `isRoot` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `user_agent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `preferred` INTEGER NOT NULL)"
        )
    }
}
