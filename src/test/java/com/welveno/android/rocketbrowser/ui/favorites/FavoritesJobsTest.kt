/*
 * Exercises the favorites screen's bookmark and history pages end to end. Each test writes its
 * rows into CacheDatabase through Room DAOs before open() launches FavoritesActivity. It then
 * clicks views and checks the RecyclerView rows and the tables' row counts. Writes go through
 * write(), which runs a DatabaseCallable inside a Room transaction and blocks until it is done.
 * The history list mixes day header rows with page rows, so positions and expected lists count the
 * headers too.
 */
package com.welveno.android.rocketbrowser.ui.favorites

import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import androidx.room.CoroutinesRoom
import app.search.store.DatabaseCallable
import com.welveno.android.repository.db.CacheDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import model.Bookmark
import model.HistoryItem
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTestSupport
import testing.AppTestSupport.settle

@RunWith(RobolectricTestRunner::class)
class FavoritesJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    @After
    fun stop() = stopKoin()

    /**
     * Looked up on every use, so it returns the database of the Koin context the current test
     * started.
     */
    private val db get() = GlobalContext.get().get<CacheDatabase>()

    /**
     * Runs the callable in a Room transaction (the true flag) and blocks the test thread until it
     * returns its result.
     */
    private fun <T> write(callable: java.util.concurrent.Callable<T>): T = runBlocking { CoroutinesRoom.execute(db, true, callable) }

    /**
     * Any row with id -1 is left out of the count, so expected numbers cover only the other rows
     * of the table.
     */
    private fun count(table: String): Int = db.query("select count(*) from $table where id != -1", null).use { it.moveToFirst(); it.getInt(0) }

    /** A bookmark as the browser's "add to bookmarks" writes it: type 2, the page icon as base64 PNG. */
    private fun bookmark(title: String, url: String, icon: Bitmap?, added: Date = Date()) {
        // A null icon stores null; otherwise the bitmap is compressed to PNG (the quality 100 is
        // ignored for this lossless format) and Base64-encoded with the default flags.
        val encoded = icon?.let { bitmap -> ByteArrayOutputStream().apply { bitmap.compress(Bitmap.CompressFormat.PNG, 100, this) }.toByteArray() }
            ?.let { Base64.encodeToString(it, 0) }
        write(DatabaseCallable(3, db.flowSettingsDao(), Bookmark(0, 0, 2, title, added, encoded, true, url)))
    }

    /** A visited page as browsing records it. */
    private fun visit(title: String, url: String, time: Date) =
        write(DatabaseCallable(1, db.historyDao(), HistoryItem(0, title, null, url, time)))

    /**
     * setup() runs the activity to resumed; settle() then lets the lists' loads finish before the
     * test reads them.
     */
    private fun open(): FavoritesActivity {
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        settle()
        return activity
    }

    private fun FavoritesActivity.favorites() = supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().first()

    private fun FavoritesActivity.history(): HistoryFragment {
        // settle() lets the selected tab's HistoryFragment attach before it is looked up, since
        // first() throws if none is found.
        binding.tabLayout.getTabAt(HistoryFragment.TAB_ID)!!.select()
        settle()
        return supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().first()
    }

    /**
     * Only rows laid out on screen have a holder; any other position makes the `!!` fail the test.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.texts(id: Int): List<String> =
        (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id)?.text?.toString() ?: "-" }

    /**
     * The Long literal makes the product Long, so it cannot overflow Int: daysAgo(1) is 86,400,000
     * ms before now.
     */
    private fun daysAgo(days: Int): Date = Date(System.currentTimeMillis() - days * 86_400_000L)

    /** Job: bookmarks added while browsing are listed, newest first, each with its icon (or the default one). */
    @Test
    fun bookmarksAreListedWithTheirIcons() {
        bookmark("Old page", "https://old.test/", null, daysAgo(1))
        // Added now, this bookmark is newer than the one from a day ago, so it must be listed
        // first.
        bookmark("Example", "https://example.com/", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888))
        val list = open().favorites().binding.recyclerView
        assertEquals(listOf("Example", "Old page"), list.texts(R.id.title))
        assertEquals(listOf("https://example.com/", "https://old.test/"), list.texts(R.id.url))
        val icon = list.row(0).findViewById<ImageView>(R.id.favicon).drawable
        assertEquals(16, (icon as BitmapDrawable).bitmap.width)
        // The bookmark saved without an icon still shows a drawable, the default icon.
        assertNotNull(list.row(1).findViewById<ImageView>(R.id.favicon).drawable)
    }

    /** Job: history lists the visited pages under a header for each day, newest day first. */
    @Test
    fun historyIsGroupedByDay() {
        visit("Yesterday", "https://yesterday.test/", daysAgo(1))
        visit("Today 1", "https://today1.test/", daysAgo(0))
        // One second in the future, so this page is strictly newer than Today 1 and its place
        // above it does not depend on two visits sharing a timestamp.
        visit("Today 2", "https://today2.test/", Date(System.currentTimeMillis() + 1000))
        val list = open().history().binding.recyclerView
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        // Expected rows: today's header, two pages, yesterday's header, one page; only headers
        // carry a date.
        assertEquals(listOf(day.format(Date()), "-", "-", day.format(daysAgo(1)), "-"), list.texts(R.id.date))
        assertEquals(listOf("-", "Today 2", "Today 1", "-", "Yesterday"), list.texts(R.id.title))
    }

    /** Job: tapping a bookmark or a history page opens it in the browser (and closes this screen). */
    @Test
    fun tappingAnItemOpensItInTheBrowser() {
        bookmark("Example", "https://example.com/", null)
        visit("Visited", "https://visited.test/", Date())
        val activity = open()
        activity.favorites().binding.recyclerView.row(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/", intent.dataString)
        assertTrue(intent.getBooleanExtra("RBRequestLoadAd", false))
        assertTrue(activity.isFinishing)
        // Position 1, because position 0 of the history list is today's header.
        activity.history().binding.recyclerView.row(1).performClick()
        assertEquals("https://visited.test/", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Job: edit mode selects every bookmark with "select all" and deletes them. */
    @Test
    fun editModeSelectsAllBookmarksAndDeletesThem() {
        bookmark("A", "https://a.test/", null)
        bookmark("B", "https://b.test/", null)
        val activity = open()
        val page = activity.favorites().binding
        // The edit button belongs to the activity's binding, while the edit bar and delete button
        // belong to the fragment's.
        activity.binding.editButton.performClick()
        settle()
        assertEquals(View.VISIBLE, page.editActionBar.visibility)
        assertFalse(page.btnDelete.isEnabled)
        page.selectAll.performClick()
        settle()
        assertTrue(page.btnDelete.isEnabled)
        assertTrue(page.recyclerView.row(0).findViewById<CheckBox>(R.id.checkbox).isChecked)
        page.btnDelete.performClick()
        settle()
        assertEquals(0, count("favorite"))
        // Once the last bookmark is gone, the empty view shows and edit mode ends.
        assertEquals(View.VISIBLE, page.emptyView.root.visibility)
        assertEquals(View.GONE, page.editActionBar.visibility)
    }

    /** Job: in edit mode, tapping a history row selects it; delete removes only the selected page. */
    @Test
    fun editModeDeletesTheSelectedHistoryPage() {
        visit("Keep", "https://keep.test/", daysAgo(1))
        // Drop is today's page, so it sits at row 1 under today's header, above yesterday's header
        // and Keep.
        visit("Drop", "https://drop.test/", Date())
        val activity = open()
        val page = activity.history()
        activity.binding.editButton.performClick()
        settle()
        page.binding.recyclerView.row(1).performClick()
        settle()
        assertTrue(page.binding.btnDelete.isEnabled)
        page.binding.btnDelete.performClick()
        settle()
        assertEquals(listOf("-", "Keep"), page.binding.recyclerView.texts(R.id.title))
        assertEquals(1, count("browse_history"))
    }

    /** Job: "clear history" asks first; only the confirm button clears it, cancel keeps it. */
    @Test
    fun historyIsClearedAfterConfirming() {
        visit("Visited", "https://visited.test/", Date())
        val page = open().history()
        page.binding.btnClear.performClick()
        // Cancel is tapped first and must leave the single visit in place.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        settle()
        assertEquals(1, count("browse_history"))
        page.binding.btnClear.performClick()
        // The latest dialog is read again after the second tap rather than reusing the first one.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        settle()
        assertFalse(dialog.isShowing)
        assertEquals(0, count("browse_history"))
        assertEquals(View.VISIBLE, page.binding.emptyView.root.visibility)
    }

    /** Job: searching (the keyboard's search key) filters each list by title or address; clearing shows all again. */
    @Test
    fun searchingFiltersEachList() {
        bookmark("Kotlin docs", "https://kotlinlang.org/", null)
        bookmark("News", "https://news.test/", null)
        visit("Weather", "https://weather.test/", Date())
        visit("Kotlin blog", "https://blog.test/", Date())
        val activity = open()
        val favorites = activity.favorites().binding
        favorites.editText.setText("kotlin")
        // Matching ignores case: "kotlin" finds the title "Kotlin docs" but not "News".
        favorites.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        assertEquals(listOf("Kotlin docs"), favorites.recyclerView.texts(R.id.title))
        // "news.test" occurs only in an address, so this checks that the filter searches URLs too.
        favorites.editText.setText("news.test")
        favorites.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        assertEquals(listOf("News"), favorites.recyclerView.texts(R.id.title))
        val history = activity.history().binding
        history.editText.setText("weather")
        history.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        // History results keep their day header, hence the "-" before Weather.
        assertEquals(listOf("-", "Weather"), history.recyclerView.texts(R.id.title))
        history.editText.setText("")
        history.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        // An empty query shows everything again: one header for today plus its two pages, three
        // rows.
        assertEquals(3, history.recyclerView.adapter!!.itemCount)
    }

    /** Job: typing on the history page filters it as you type and shows the clear button, which empties the box. */
    @Test
    fun typingFiltersTheHistory() {
        visit("Weather", "https://weather.test/", Date())
        visit("Kotlin blog", "https://blog.test/", Date())
        val history = open().history().binding
        history.editText.setText("weather")
        // No editor action here: the text change alone must filter the list once the loop settles.
        settle()
        assertEquals(listOf("-", "Weather"), history.recyclerView.texts(R.id.title))
        assertEquals(View.VISIBLE, history.btnCancelSearch.visibility)
        history.btnCancelSearch.performClick()
        settle()
        assertEquals("", history.editText.text.toString())
        assertEquals(3, history.recyclerView.adapter!!.itemCount)
    }

    /** Rule: "Done" leaves edit mode without deleting, and the next edit mode starts with nothing selected. */
    @Test
    fun doneLeavesEditModeWithoutDeleting() {
        bookmark("A", "https://a.test/", null)
        val activity = open()
        val page = activity.favorites().binding
        activity.binding.editButton.performClick()
        settle()
        // In edit mode a row tap selects the bookmark instead of opening it, which enables delete.
        page.recyclerView.row(0).performClick()
        settle()
        assertTrue(page.btnDelete.isEnabled)
        page.btnDone.performClick()
        settle()
        assertEquals(View.GONE, page.editActionBar.visibility)
        assertEquals(1, count("favorite"))
        activity.binding.editButton.performClick()
        settle()
        // Edit mode reopens with delete disabled and the row unchecked, so Done dropped the
        // earlier selection.
        assertFalse(page.btnDelete.isEnabled)
        assertFalse(page.recyclerView.row(0).findViewById<CheckBox>(R.id.checkbox).isChecked)
    }
}
