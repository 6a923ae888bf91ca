/*
 * Checks the home page's hot-search blocks against the stub rank file. Each test starts the app
 * online, opens the browser, and reads the rows of a child fragment's RecyclerView or the
 * marquee's children. It compares them with serverWords, parsed from the same file the server stub
 * serves. Stored ranks are read back through the RankRepository held by Koin. Koin is stopped
 * after each test so the next start begins with a new global context.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.rank.RankRepository
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.repository.db.CacheDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTestSupport
import testing.AppTestSupport.settle

/** The home's hot-search lists and marquees, filled from the server's ranks. */
@RunWith(RobolectricTestRunner::class)
class HotSearchJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    /**
     * Koin's global context holds one started application at a time, so stopping it here lets the
     * next test's startOnline start again.
     */
    @After
    fun stop() = stopKoin()

    private fun home(): Pair<BrowserActivity, BrowserFragment> {
        val browser = AppTestSupport.openBrowser()
        return browser to browser.currentFragment()!!
    }

    private fun titles(fragment: Fragment): List<String> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Reads only the rows the RecyclerView has laid out (childCount), not every adapter item,
        // so a list longer than the screen would yield fewer titles.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    /**
     * single() fails the test unless exactly one child fragment of type T is attached to the home.
     */
    private inline fun <reified T : Fragment> block(home: BrowserFragment): T =
        home.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun stored(sourceType: Int) = runBlocking {
        // Blocks until the flow emits its first value; the tests expect sourceType 13 and 1 to
        // hold the same words.
        GlobalContext.get().get<RankRepository>().observeHotSearch(sourceType).first().map { it.content }
    }

    /** The words of the server's rank list (stubs/data/rank/list.json), in rank order. */
    private val serverWords: List<String> by lazy {
        val json = String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/rank/list.json")), Charsets.UTF_8)
        // Captures every quoted value after a "title": key, in file order; the pattern needs
        // exactly one space after the colon.
        Regex("\"title\": \"([^\"]+)\"").findAll(json).map { it.groupValues[1] }.toList()
    }

    @Test
    fun listsAndMarqueesShowTheRanksStoredInHotSearch() {
        val (_, home) = home()
        assertEquals(serverWords, stored(13))
        assertEquals(serverWords, stored(1))
        // The K2 block shows only the first five words, while HotSearchFragment lists all of them.
        assertEquals(serverWords.take(5), titles(block<HotSearchK2Fragment>(home)))
        assertEquals(serverWords, titles(block<HotSearchFragment>(home)))
        val marquee = home.requireView().findViewById<ViewGroup>(R.id.baidu_marquee)
        assertEquals(serverWords.size, marquee.childCount)
        assertEquals(serverWords[0], ((marquee.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())
        assertTrue(home.requireView().findViewById<ViewGroup>(R.id.toutiao_marquee).childCount > 0)
    }

    @Test
    fun theRefreshReplacesStoredRanksWithTheServers() {
        val db = GlobalContext.get().get<CacheDatabase>()
        // The stale row is written straight to the table before the home opens, so the refresh
        // started by opening must remove it; `order` is backquoted because it is an SQL keyword.
        db.openHelper.writableDatabase.execSQL(
            "insert into hot_search (id, sourceType, content, url, `order`) values (?, ?, ?, ?, ?)",
            arrayOf<Any>(999, 13, "昨天的热搜", "https://www.baidu.com/s?wd=old", 0),
        )
        assertEquals(listOf("昨天的热搜"), stored(13))
        val (_, home) = home()
        val shown = titles(block<HotSearchFragment>(home))
        assertFalse(shown.contains("昨天的热搜"))
        assertEquals(serverWords, shown)
    }

    @Test
    fun theRotatingBlockShowsAShuffledEvenPickOfTheList() {
        val (_, home) = home()
        val rotating = block<HotSearchV2Fragment>(home)
        // Settles at most 20 rounds, and only while shownHotSearches is still empty; if the block
        // never picks, the size check below fails.
        repeat(20) { if (rotating.shownHotSearches.isEmpty()) settle() }
        val shown = titles(rotating)
        // The pick must be an even count from 2 to 10, for example 4 or 6, drawn from the server
        // words without repeats.
        assertTrue(shown.size in 2..10 && shown.size % 2 == 0)
        assertTrue(serverWords.containsAll(shown))
        assertEquals(shown.size, shown.toSet().size)
    }

    @Test
    fun tappingAKeywordSearchesIt() {
        val (browser, home) = home()
        val list = block<HotSearchK2Fragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.getChildAt(1).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so the later call sees
        // only the marquee tap's intent.
        val opened = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.baidu.com/s?wd=" + serverWords[1], opened.data.toString())
        val marquee = home.requireView().findViewById<ViewGroup>(R.id.baidu_marquee)
        ((marquee.getChildAt(2) as ViewGroup).getChildAt(0) as View).performClick()
        assertEquals("https://www.baidu.com/s?wd=" + serverWords[2], shadowOf(browser).nextStartedActivity.data.toString())
    }

    /** A tapped item reaches an activity of the app (the activity check on): the browser opens it in a new tab. */
    @Test
    fun aTappedItemOpensInANewTab() {
        // With activity checking on, Robolectric fails a started intent that no activity resolves,
        // so the tap must target an activity of the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        settle()
        val home = controller.get().currentFragment()!!
        block<HotSearchK2Fragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).performClick()
        // Delivers the started intent back to the same browser through newIntent, where it must
        // open as a new tab.
        controller.newIntent(shadowOf(controller.get()).nextStartedActivity)
        settle()
        val tab = controller.get().currentFragment()!!
        assertTrue(tab !== home)
        assertEquals("https://www.baidu.com/s?wd=" + serverWords[1], shadowOf(tab.webView!!).lastLoadedUrl)
    }
}
