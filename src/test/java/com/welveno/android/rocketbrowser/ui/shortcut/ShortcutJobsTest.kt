/*
 * Exercises the home page's shortcut grid under Robolectric: paging with the dot indicator,
 * opening an entry, and edit mode with its delete marks and snackbar. It also covers the add
 * screen, ShortCutActivity, which the grid's last cell starts and the tests build by hand from the
 * recorded Intent. Cells are found by the text of their entry_name view. Test data comes from the
 * local server, whose shortcut routes are reset before each test, plus rows written straight into
 * Room and a key saved in MMKV. Koin is stopped after each test.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jsddx.cfspeedbrowser.R
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.room.CoroutinesRoom
import app.search.store.DatabaseCallable
import com.google.android.material.tabs.TabLayout
import com.welveno.android.repository.db.CacheDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import model.Bookmark
import model.HistoryItem
import org.koin.core.context.GlobalContext
import testing.AppTestSupport
import testing.AppTestSupport.settle

/** The home's shortcut grid, its edit mode, and the add screen. */
@RunWith(RobolectricTestRunner::class)
class ShortcutJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
        // Resetting the server's shortcut routes gives each test the same default list, which the
        // counts below (13 cells, 12 after a delete) depend on.
        localserver.ShortcutRoutes.reset()
    }

    @After
    fun stop() = stopKoin()

    private fun home(): Pair<BrowserActivity, BrowserFragment> {
        val browser = AppTestSupport.openBrowser()
        // currentFragment() is the home page holding the grid; !! throws if the browser has none.
        return browser to browser.currentFragment()!!
    }

    private fun grid(fragment: BrowserFragment) =
        fragment.requireView().findViewById<RecyclerView>(R.id.short_cut_recycler_view)

    /** The names shown on the home grid, the add button last. */
    private fun names(fragment: BrowserFragment): List<String> {
        val grid = grid(fragment)
        // Reads the RecyclerView's attached children, not the adapter's items. Every cell, the add
        // button included, must have an entry_name view, or this throws.
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.entry_name).text.toString() }
    }

    private fun cell(fragment: BrowserFragment, name: String): View {
        val grid = grid(fragment)
        // first throws NoSuchElementException if no attached cell shows name.
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.entry_name).text.toString() == name }
    }

    private fun texts(view: View, into: MutableList<TextView> = ArrayList()): List<TextView> {
        // isShown is true only when the view and all its ancestors are visible, so text on hidden
        // pages or tabs is skipped. Results accumulate into one list through the recursion.
        if (view is TextView && view.isShown) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /**
     * Searches only the activity's own window, including a snackbar attached there.
     */
    private fun shown(activity: Activity, text: String) = texts(activity.window.decorView).firstOrNull { it.text.toString() == text }

    @Test
    fun homeGridShowsTheEntriesPageByPageWithDots() {
        val (_, fragment) = home()
        val names = names(fragment)
        // Thirteen cells: the twelfth entry sits at index 11 and the add button follows at index
        // 12.
        assertEquals(13, names.size)
        assertEquals("百度", names[0])
        assertEquals("优酷", names[11])
        val dots = fragment.requireView().findViewById<ViewGroup>(R.id.dot_indicator)
        assertEquals(View.VISIBLE, dots.visibility)
        assertEquals(2, dots.childCount)
        assertTrue(dots.getChildAt(0).isSelected)
        // No settle before the page check, so a dot tap must move the pager synchronously.
        dots.getChildAt(1).performClick()
        assertEquals(1, (grid(fragment).layoutManager as PagerGridLayoutManager).currentPagerIndex)
        assertTrue(dots.getChildAt(1).isSelected)
        assertFalse(dots.getChildAt(0).isSelected)
    }

    @Test
    fun tappingAnEntryOpensItsPage() {
        val (_, fragment) = home()
        cell(fragment, "知乎").performClick()
        settle()
        // shadowOf reads the last URL passed to the fragment's web view.
        assertEquals("https://www.zhihu.com/", shadowOf(fragment.webView!!).lastLoadedUrl)
    }

    @Test
    fun longPressEntersEditModeAndDeletesAnEntry() {
        val (_, fragment) = home()
        // performLongClick returns true only if a listener consumed the long press.
        assertTrue(cell(fragment, "淘宝").performLongClick())
        settle()
        // The cell is looked up again after settle, because the list may rebind its views when
        // edit mode starts.
        val delete = cell(fragment, "淘宝").findViewById<View>(R.id.entry_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.select_button).visibility)
        delete.performClick()
        settle()
        assertFalse(names(fragment).contains("淘宝"))
        // Thirteen cells before, twelve after: one entry is gone and the add button remains.
        assertEquals(12, names(fragment).size)
    }

    @Test
    fun addingALinkFromACategoryPutsItOnTheHomeGrid() {
        val (browser, fragment) = home()
        // The last attached cell is the add button; its tap starts ShortCutActivity, which is
        // built here from the recorded Intent.
        grid(fragment).getChildAt(grid(fragment).childCount - 1).performClick()
        val picker = Robolectric.buildActivity(ShortCutActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        settle()
        // The link page's tabs are the server's categories.
        for (category in listOf("常用", "新闻", "视频")) assertNotNull(category, shown(picker, category))
        (shown(picker, "视频")!!.parent as View).performClick()
        settle()
        val title = shown(picker, "爱奇艺")!!
        var row = title.parent as View
        // Climb from the title until a view that contains an add button, the list row.
        while (row.findViewById<View>(R.id.add) == null) row = row.parent as View
        row.findViewById<View>(R.id.add).performClick()
        settle()
        assertTrue(names(fragment).contains("爱奇艺"))
    }

    /** The add screen's bookmarks and history pages list the user's rows; adding one puts it on the home grid. */
    @Test
    fun addingABookmarkAndAVisitedPagePutsThemOnTheHomeGrid() {
        val (browser, fragment) = home()
        val db = GlobalContext.get().get<CacheDatabase>()
        runBlocking {
            // Both rows are written through DatabaseCallable inside a Room transaction before the
            // add screen opens, so its bookmark and history pages can list them.
            CoroutinesRoom.execute(db, true, DatabaseCallable(3, db.flowSettingsDao(), Bookmark(0, 0, 2, "Saved page", Date(), null, true, "https://saved.test/")))
            CoroutinesRoom.execute(db, true, DatabaseCallable(1, db.historyDao(), HistoryItem(0, "Visited page", null, "https://visited.test/", Date())))
        }
        grid(fragment).getChildAt(grid(fragment).childCount - 1).performClick()
        val picker = Robolectric.buildActivity(ShortCutActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        settle()
        val tabs = picker.findViewById<TabLayout>(R.id.tab_layout)
        // Tab 1 is expected to list the bookmark and tab 2 the visited page; each pass selects the
        // tab, finds the row by title, checks its address and taps add.
        for ((tab, title, url) in listOf(Triple(1, "Saved page", "https://saved.test/"), Triple(2, "Visited page", "https://visited.test/"))) {
            tabs.getTabAt(tab)!!.select()
            settle()
            // The title's grandparent is taken as the row; a deeper or shallower row layout breaks
            // the url lookup.
            val row = shown(picker, title)!!.parent.parent as View
            assertEquals(url, row.findViewById<TextView>(R.id.url).text.toString())
            row.findViewById<View>(R.id.add).performClick()
            settle()
        }
        assertTrue(names(fragment).containsAll(listOf("Saved page", "Visited page")))
    }

    private fun picker(browser: BrowserActivity, fragment: BrowserFragment): ShortCutActivity {
        grid(fragment).getChildAt(grid(fragment).childCount - 1).performClick()
        val picker = Robolectric.buildActivity(ShortCutActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        settle()
        return picker
    }

    /** The add screen's Search page (LinkShortCutNewFragment) of [picker]. */
    private fun searchPage(picker: ShortCutActivity): LinkShortCutNewFragment {
        // Tab index 3 is the Search page; single() throws unless exactly one
        // LinkShortCutNewFragment is attached.
        picker.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        settle()
        return picker.supportFragmentManager.fragments.filterIsInstance<LinkShortCutNewFragment>().single()
    }

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }

    /** The add screen's Search page: the recently used links first, then search results; adding one puts it on the home grid. */
    @Test
    fun searchPageListsRecentLinksAndSearchResultsAndAddingOnePutsItOnTheHomeGrid() {
        val (browser, fragment) = home()
        // Saving this key before the add screen opens gives it one recently used link, which adds
        // the recent section as the first tab.
        com.welveno.ad.util.MMKVUtil.save("RecentlyNames", "{\"items\":[\"知乎\"]}")
        try {
            val page = searchPage(picker(browser, fragment))
            val tabs = page.binding.tabs
            // The recent tab comes before the server's three categories.
            assertEquals(listOf("最近使用", "常用", "新闻", "视频"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            assertEquals("最近使用", titles(page.binding.recyclerView)[0])
            // A non-empty query hides the section list and shows the results list instead.
            page.binding.searchBar.setText("qq")
            settle()
            val results = page.binding.searchRecyclerView
            assertEquals(View.VISIBLE, results.visibility)
            assertEquals(View.GONE, page.binding.recyclerView.visibility)
            assertEquals(listOf("腾讯新闻", "腾讯视频"), titles(results))
            // 腾讯新闻 is on the home grid already: its add mark is set.
            assertTrue(results.getChildAt(0).findViewById<View>(R.id.add).isSelected)
            results.getChildAt(1).findViewById<View>(R.id.add).performClick()
            settle()
            assertTrue(names(fragment).contains("腾讯视频"))
        } finally {
            // Removed in finally so a failed assertion does not leave a recent link behind; the
            // next test's first tab would otherwise differ.
            com.welveno.ad.util.MMKVUtil.delete("RecentlyNames")
        }
    }

    /** The search matches a link's address too, ignoring case; an emptied box shows the sections again, without a recent one when nothing was used. */
    @Test
    fun searchMatchesAddressesIgnoringCaseAndAnEmptyBoxShowsTheSections() {
        val (browser, fragment) = home()
        val page = searchPage(picker(browser, fragment))
        // With no recent key saved, the first tab is the first category.
        assertEquals("常用", page.binding.tabs.getTabAt(0)!!.text.toString())
        // The expected title has no Latin letters, so this upper-case query can only match the
        // link's address, ignoring case.
        page.binding.searchBar.setText("IQIYI")
        settle()
        assertEquals(listOf("爱奇艺"), titles(page.binding.searchRecyclerView))
        page.binding.searchBar.setText("")
        settle()
        // Emptying the box swaps the lists back: results hidden, sections and tabs shown.
        assertEquals(View.GONE, page.binding.searchRecyclerView.visibility)
        assertEquals(View.VISIBLE, page.binding.recyclerView.visibility)
        assertEquals(View.VISIBLE, page.binding.tabs.visibility)
    }

    /** Long-press shows the edit-mode snackbar; its action leaves edit mode. */
    @Test
    fun editModeSnackbarActionLeavesEditMode() {
        val (browser, fragment) = home()
        assertTrue(cell(fragment, "京东").performLongClick())
        settle()
        assertTrue(fragment.editSnackbar!!.isShown)
        assertNotNull(shown(browser, "已进入编辑模式，可点击图标右上角的图标进行删除"))
        // The snackbar action is found by its label among the shown TextViews of the browser's
        // window.
        shown(browser, "退出编辑")!!.performClick()
        settle()
        assertFalse(fragment.editSnackbar!!.isShown)
        assertEquals(View.GONE, cell(fragment, "京东").findViewById<View>(R.id.entry_delete).visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.select_button).visibility)
    }

    /** Deleting the last entry ends edit mode and takes the snackbar away (ShortCutEntriesCollector). */
    @Test
    fun deletingTheLastEntryEndsEditMode() {
        val (_, fragment) = home()
        assertTrue(cell(fragment, "百度").performLongClick())
        settle()
        // Deletes the first cell until only the add button is left. until waits for the grid to
        // shrink, since each removal lands asynchronously.
        while (names(fragment).size > 1) {
            val left = names(fragment).size
            grid(fragment).getChildAt(0).findViewById<View>(R.id.entry_delete).performClick()
            testing.AppTestSupport.until { names(fragment).size < left }
            // Each tap removes exactly one cell.
            assertEquals(left - 1, names(fragment).size)
        }
        settle()
        assertFalse(fragment.editSnackbar!!.isShown)
        assertFalse(fragment.shortCutEntryAdapter!!.editMode)
        // The add button, now alone at index 0, stays visible after edit mode ends.
        assertEquals(View.VISIBLE, grid(fragment).getChildAt(0).visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.select_button).visibility)
    }
}
