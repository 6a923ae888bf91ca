/*
 * Seeds the default browser data into a Room database wired through Koin, then reads it back with
 * the app's own query callables. Koin provides the Robolectric application as the Context, the
 * database from CacheDatabaseDefinition, its DAOs and the repositories, so DefaultDataInitializer
 * and KoinHolder resolve everything from that one graph.
 */
package app.browser.store

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.bookmark.BookmarkRepository
import app.di.CacheDatabaseDefinition
import app.history.HistoryRepository
import app.search.store.SearchEngineQuery
import app.search.store.UserAgentQuery
import app.setting.flow.UserAgentSource
import app.source.KoinHolderSource
import com.welveno.android.repository.db.CacheDatabase
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import model.SearchEngine
import model.UserAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultDataInitializerTest {
    private lateinit var db: CacheDatabase

    @Before
    fun start() {
        val koin = startKoin {
            modules(module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single(definition = CacheDatabaseDefinition)
                single { get<CacheDatabase>().settingDao() }
                single { get<CacheDatabase>().tabDao() }
                single { get<CacheDatabase>().flowSettingsDao() }
                single { get<CacheDatabase>().historyDao() }
                single<KoinHolderSource> { SearchEngineRepository() }
                single<UserAgentSource> { UserAgentRepository() }
                single { BookmarkRepository() }
                single { HistoryRepository() }
            })
        }.koin
        // Every definition is a single, so this is the same database the DAOs and repositories
        // use. Keeping it here lets the test query it and lets stop close it.
        db = koin.get()
    }

    @After
    fun stop() {
        // Closes the database before stopKoin drops the graph that owns it.
        db.close()
        stopKoin()
    }

    /**
     * Runs a query callable on Room's coroutine executor outside a transaction and blocks until it
     * returns.
     */
    private fun <T> read(callable: java.util.concurrent.Callable<T>): T = runBlocking { CoroutinesRoom.execute(db, false, callable) }

    /**
     * Counts only rows whose id is -1, so a result of 1 means exactly one such row, whatever else
     * the table holds.
     */
    private fun count(table: String): Int = db.query("select count(*) from $table where id = -1", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun defaultsAreSeededAndTheUsersChoiceSurvivesAReseed() = runBlocking {
        DefaultDataInitializer(KoinHolder()).invoke()
        val engines = read(SearchEngineQuery(db.tabDao(), RoomSQLiteQuery.acquire("select * from search_engine", 0), 1)) as List<*>
        assertEquals(6, engines.size)
        val agents = read(UserAgentQuery(db.settingDao(), RoomSQLiteQuery.acquire("select * from user_agent order by id asc", 0), 1)) as List<*>
        // The agents are read ordered by id, so this also checks the order they were seeded in.
        assertEquals(listOf("Android", "iPhone", "电脑模式"), agents.map { (it as UserAgent).name })
        assertEquals(1, count("favorite"))
        assertEquals(1, count("browse_history"))

        // The user picks the iPhone agent (the settings screen's suspend call).
        val agents2 = KoinHolder().userAgentLazy.value as UserAgentRepository
        // Calls the repository's suspend method directly with this coroutine's continuation. The
        // assertion below expects iPhone to be preferred after passing 2.
        suspendCoroutineUninterceptedOrReturn<Any?> { agents2.runInTransaction(2, it) }
        // Seeding a second time must not reset the chosen user agent. The preferred search engine
        // must still be the one with id 1.
        DefaultDataInitializer(KoinHolder()).invoke()
        val preferred = read(UserAgentQuery(db.settingDao(), RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1", 0), 0)) as UserAgent
        assertEquals("iPhone", preferred.name)
        val engine = read(SearchEngineQuery(db.tabDao(), RoomSQLiteQuery.acquire("select * from search_engine where preferred = 1 limit 1", 0), 0)) as SearchEngine
        assertEquals(1, engine.id)
    }
}
