/*
 * Exercises the user-agent and history DAOs of a Room database built under the Robolectric
 * application. Each step runs through Room's coroutine executor inside a transaction.
 */
package app.search.store

import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import com.welveno.android.repository.db.CacheDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import model.HistoryItem
import model.UserAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CacheDatabaseTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java, "rocketBrowser").build()

    @After
    fun close() = db.close()

    private fun <T> write(callable: java.util.concurrent.Callable<T>): T = runBlocking { CoroutinesRoom.execute(db, true, callable) }

    @Test
    fun onlyTheChosenUserAgentStaysPreferred() {
        val dao = db.settingDao()
        write(DatabaseCallable(9, dao, listOf(UserAgent(1, "Android", "a", true), UserAgent(2, "iPhone", "b", false))))
        write(SetPreferredCallable(1, dao))
        // After these calls only the agent with id 2 may be preferred. The first agent, which was
        // inserted as preferred, must have lost the flag.
        write(SetPreferredByIdCallable(2, 1, dao))
        val preferred = RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1", 0)
        val all = RoomSQLiteQuery.acquire("select * from user_agent order by id asc", 0)
        assertEquals(2, (write(UserAgentQuery(dao, preferred, 0)) as UserAgent).id)
        assertEquals(listOf(false, true), (write(UserAgentQuery(dao, all, 1)) as List<*>).map { (it as UserAgent).preferred })
    }

    @Test
    fun historyDeleteByIdsKeepsTheOthers() {
        val dao = db.historyDao()
        // Each item is inserted with id 0. The deletion below expects a, b and c to end up with
        // ids 1, 2 and 3.
        listOf("a", "b", "c").forEach { write(DatabaseCallable(1, dao, HistoryItem(0, it, null, "https://$it.test/", Date()))) }
        write(DatabaseCallable(0, dao, intArrayOf(1, 3)))
        val cursor = db.query("select title from browse_history", null)
        // Reads one title per row until moveToNext fails; an empty table gives an empty list.
        val titles = generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        cursor.close()
        // Deleting ids 1 and 3 must leave only b.
        assertEquals(listOf("b"), titles)
    }
}
