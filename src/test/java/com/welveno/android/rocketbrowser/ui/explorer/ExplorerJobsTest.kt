/*
 * Exercises the file explorer's screens under Robolectric on a tree that setUp writes into
 * external storage. That tree holds two PNGs under Pictures/Camera, report.pdf under Documents,
 * notes.txt under Download, and Zeta.txt and alpha.txt at the root. MediaStoreStandIn is
 * registered under the "media" authority and scanned over that tree, so category counts and type
 * lists can be served from it. Tests move between screens by building each activity from the
 * intent the previous screen queued, wait with settle, and find rows, check boxes and texts by
 * walking view trees. The tall screen from @Config lets the lists lay out more rows at once, which
 * matters because the helpers read only laid-out children.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityStorageExplorerBinding
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowAlertDialog
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import testing.AppTestSupport

/** The file explorer on files made under the app's storage in this run. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ExplorerJobsTest {
    /**
     * Set in setUp for every test, so each test resolves its paths from the same external storage
     * folder.
     */
    private lateinit var root: File
    /**
     * Kept so that tests which add files can scan again before opening a list.
     */
    private lateinit var mediaStore: MediaStoreStandIn

    @Before
    fun setUp() {
        AppTestSupport.startOnline()
        root = Environment.getExternalStorageDirectory()
        // These are written as real 40 by 30 PNG data rather than text, so code that decodes them
        // gets a valid image.
        picture(File(root, "Pictures/Camera/one.png"))
        picture(File(root, "Pictures/Camera/two.png"))
        write(File(root, "Documents/report.pdf"), "%PDF-1.4 report")
        write(File(root, "Download/notes.txt"), "some notes")
        // A capital Z and a lower-case a show which name order a screen uses. The storage list
        // puts alpha.txt before Zeta.txt, ignoring case, while the documents name sort puts
        // Zeta.txt first, because upper-case letters sort before lower-case ones.
        write(File(root, "Zeta.txt"), "z")
        write(File(root, "alpha.txt"), "a")
        // "media" is MediaStore's authority, so queries on MediaStore URIs reach this provider.
        mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // The scan runs after every file is written; files added later are invisible until scan
        // runs again, as aTypeTileListsItsFiles does.
        mediaStore.scan(root)
    }

    @After
    fun stop() = stopKoin()

    /**
     * Parent folders are created first, and writeText replaces any earlier content.
     */
    private fun write(file: File, text: String) = file.apply { parentFile!!.mkdirs() }.writeText(text)

    private fun picture(file: File) {
        file.parentFile!!.mkdirs()
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
    }

    /**
     * Every wait in this class goes through this one call, so changing its arguments changes the
     * timing of every test.
     */
    private fun settle() = AppTestSupport.settle(12, 300, 30)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first ListView found depth-first under view, or null when there is none.
     */
    private fun listView(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Matches a laid-out child only when one of its TextViews equals text exactly. On failure, the
     * error lists every text in the list, so the message shows what was on screen.
     */
    private fun RecyclerView.row(text: String): View =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) } ?: error("no row $text in ${texts(this)}")

    /**
     * Reads R.id.name from every laid-out child; a child without that view makes this throw.
     */
    private fun rowNames(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString()
    }

    /**
     * nextStartedActivity consumes the queued start, so each call needs its own new start from the
     * from activity. The new activity is then built from that intent and settled.
     */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }

    private fun storage(): StorageExplorerActivity =
        Robolectric.buildActivity(StorageExplorerActivity::class.java).setup().get().also { settle() }

    /**
     * The binding is cast to reach the storage explorer's own views, such as recyclerView and
     * breadCrumbs.
     */
    private val StorageExplorerActivity.views get() = binding as ActivityStorageExplorerBinding

    /** The home shows storage use, a count per category and the files changed lately. */
    @Test
    fun explorerHomeShowsStorageCategoriesAndRecentFiles() {
        val home = Robolectric.buildActivity(ExplorerMainActivity::class.java).setup().get()
        settle()
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        // The first child of the home list is the header, which holds the storage-use text and the
        // category grid.
        val header = list.getChildAt(0)
        assertTrue(texts(header).any { it.startsWith("已用") })
        val grid = header.findViewById<ViewGroup>(R.id.category_grid)
        // Each tile's first text is used as the key and its second text as the value, so a tile
        // needs at least two TextViews.
        val counts = (0 until grid.childCount).associate { texts(grid.getChildAt(it)).let { t -> t[0] to t[1] } }
        // "2" is the two PNGs under Pictures/Camera.
        assertEquals("2", counts["图片"])
        // report.pdf and the three text files
        assertEquals("4", counts["文档"])
        val shown = texts(list)
        // The full list of shown texts is passed as the message, so a failure prints what was
        // actually displayed.
        assertTrue(shown.toString(), shown.containsAll(listOf("report.pdf", "notes.txt", "one.png")))
    }

    /** Folders first, then files, by name; a folder opens with its breadcrumb, the root crumb goes back. */
    @Test
    fun browsingFoldersWithBreadcrumbsInSortedOrder() {
        val explorer = storage()
        val list = explorer.views.recyclerView
        // Any "Android" folder already present is removed before comparing, and minus drops only
        // its first occurrence. The rest shows folders before files, with alpha.txt before
        // Zeta.txt despite the capital letter.
        assertEquals(listOf("Documents", "Download", "Pictures", "alpha.txt", "Zeta.txt"), rowNames(list) - "Android")
        list.row("Pictures").performClick()
        settle()
        list.row("Camera").performClick()
        settle()
        assertEquals(listOf("one.png", "two.png"), rowNames(list))
        val crumbs = explorer.views.breadCrumbs
        // Three crumbs: the root, Pictures and Camera.
        assertEquals(3, crumbs.childCount)
        assertTrue(texts(crumbs.getChildAt(1)).single().startsWith("Pictures"))
        // Tapping the root crumb goes back to the top level and leaves a single crumb.
        crumbs.getChildAt(0).performClick()
        settle()
        assertTrue("alpha.txt" in rowNames(list))
        assertEquals(1, crumbs.childCount)
    }

    /** In edit mode a tapped second row shows as checked, as the header counts it. */
    @Test
    fun editModeChecksEachSelectedRow() {
        val explorer = storage()
        val list = explorer.views.recyclerView
        // The long press starts edit mode with alpha.txt checked, so the later plain click adds
        // Zeta.txt to the selection.
        list.row("alpha.txt").performLongClick()
        settle()
        list.row("Zeta.txt").performClick()
        settle()
        assertEquals("已选择2项", explorer.topBinding.selectedCountText.text.toString())
        assertTrue(list.box("alpha.txt").isChecked)
        assertTrue(list.box("Zeta.txt").isChecked)
    }

    /** A selected file is copied, and another moved, into a folder picked in the explorer. */
    @Test
    fun copyAndMoveToAPickedFolder() {
        val explorer = storage()
        val list = explorer.views.recyclerView
        list.row("alpha.txt").performLongClick()
        settle()
        // Copy shows the move-action bar. Tapping a folder then opens it, and confirming copies
        // into the folder being shown.
        explorer.bottomBinding.btnCopy.performClick()
        settle()
        assertEquals(View.VISIBLE, explorer.views.moveActionContainer.visibility)
        list.row("Documents").performClick()
        settle()
        explorer.views.btnMoveConfirm.performClick()
        settle()
        assertTrue(File(root, "Documents/alpha.txt").exists())
        // The source is still at the root, so this was a copy, not a move.
        assertTrue(File(root, "alpha.txt").exists())
        // The list is now showing Documents, which holds the copied alpha.txt next to report.pdf.
        assertEquals(listOf("alpha.txt", "report.pdf"), rowNames(list))

        list.row("report.pdf").performLongClick()
        settle()
        explorer.bottomBinding.btnMove.performClick()
        settle()
        // The root crumb leaves Documents so that Download can be picked as the target.
        explorer.views.breadCrumbs.getChildAt(0).performClick()
        settle()
        list.row("Download").performClick()
        settle()
        explorer.views.btnMoveConfirm.performClick()
        settle()
        assertTrue(File(root, "Download/report.pdf").exists())
        // report.pdf is gone from Documents, so this was a move.
        assertFalse(File(root, "Documents/report.pdf").exists())
    }

    /** Send hands the selected files to the system share sheet. */
    @Test
    fun sendingSelectedFilesOpensTheShareSheet() {
        val explorer = storage()
        explorer.views.recyclerView.row("alpha.txt").performLongClick()
        settle()
        explorer.bottomBinding.btnSend.performClick()
        // No settle is needed here, because the chooser start is already queued when the click
        // returns.
        val chooser = shadowOf(explorer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // A single selected file gives a single stream, even though the action is
        // ACTION_SEND_MULTIPLE.
        assertEquals(1, streams.size)
        assertTrue(streams[0].toString().endsWith("alpha.txt"))
    }

    /** Rename through the more menu; delete only after the confirmation. */
    @Test
    fun renameAndDeleteAfterConfirming() {
        val explorer = storage()
        val list = explorer.views.recyclerView
        list.row("Zeta.txt").performLongClick()
        settle()
        explorer.bottomBinding.btnMore.performClick()
        // The more menu is a popup window whose content holds a ListView, and the test clicks its
        // first entry.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val menuList = listView(menu)!!
        menuList.performItemClick(null, 0, 0)
        val rename = ShadowDialog.getLatestDialog()
        // The new name is put straight into the dialog's content field before confirming.
        rename.findViewById<TextView>(R.id.content).text = "omega.txt"
        rename.findViewById<View>(R.id.btn_sure).performClick()
        settle()
        assertTrue(File(root, "omega.txt").exists())
        assertFalse(File(root, "Zeta.txt").exists())

        list.row("omega.txt").performLongClick()
        settle()
        explorer.bottomBinding.btnDelete.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        // The file still exists while the confirmation is up, so deletion waits for btn_confirm.
        assertTrue(File(root, "omega.txt").exists())
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        settle()
        assertFalse(File(root, "omega.txt").exists())
        assertFalse("omega.txt" in rowNames(list))
    }

    /** A name without a dot, as a folder's, opens the rename dialog with the whole name selected. */
    @Test
    fun renamingAFolderSelectsItsWholeName() {
        val explorer = storage()
        explorer.views.recyclerView.row("Download").performLongClick()
        settle()
        explorer.bottomBinding.btnMore.performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        listView(menu)!!.performItemClick(null, 0, 0)
        // The selection ends at the full name's length, 8 for "Download", because the name has no
        // dot.
        assertEquals("Download".length, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content).selectionEnd)
    }

    /** The images tile lists the image folders, a folder its images, and an image opens in the preview pager. */
    @Test
    fun mediaListsOpenTheImagePreview() {
        val home = Robolectric.buildActivity(ExplorerMainActivity::class.java).setup().get()
        settle()
        val grid = home.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<ViewGroup>(R.id.category_grid)
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { "图片" in texts(it) }.performClick()
        val directories = open(home, MediaDirectoryActivity::class.java)
        val folders = directories.findViewById<RecyclerView>(R.id.recycler_view)
        // There is one folder, Camera, because both PNGs live there.
        assertEquals(1, folders.childCount)
        folders.row("Camera").performClick()
        val files = open(directories, MediaFileActivity::class.java)
        val images = files.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, images.childCount)
        // Tapping the second image should open the preview at index 1 of the two.
        images.getChildAt(1).performClick()
        val next = shadowOf(files).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, next.component!!.className)
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, next).setup()
        settle()
        val pager = preview.get().findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        // Turning the phone recreates the preview over the same images.
        val turned = preview.recreate().get().findViewById<ViewPager2>(R.id.view_pager)
        settle()
        assertEquals(2, turned.adapter!!.itemCount)
    }

    /**
     * Opens the home screen and taps the tile whose texts include title; callers then use open to
     * take the started screen.
     */
    private fun homeTile(title: String): ExplorerMainActivity {
        val home = Robolectric.buildActivity(ExplorerMainActivity::class.java).setup().get()
        settle()
        val grid = home.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<ViewGroup>(R.id.category_grid)
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { title in texts(it) }.performClick()
        return home
    }

    /** The 安装包 tile lists exactly the APKs on the storage, newest first. */
    @Test
    fun aTypeTileListsItsFiles() {
        // old.apk is backdated by 86_400_000 ms, which is 24 hours, so new.apk is the newest. Both
        // are scanned before the list opens.
        File(root, "old.apk").also { write(it, "PK") }.setLastModified(System.currentTimeMillis() - 86_400_000L)
        write(File(root, "Download/new.apk"), "PK")
        mediaStore.scan(root)
        val apks = open(homeTile("安装包"), SingleTypeFileActivity::class.java)
        val list = apks.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows in this list show their name in R.id.file_name, not R.id.name, so rowNames cannot
        // be used here.
        assertEquals(listOf("new.apk", "old.apk"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.file_name).text.toString() })
    }

    /** The rows of the file list on tab [position] after tapping that tab. */
    private fun FragmentActivity.tab(position: Int): List<String> {
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        settle()
        // "f" plus the position is the tag ViewPager2's FragmentStateAdapter gives a page under
        // its default item ids. The page exists only once its tab has been selected.
        val page = supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
        return rowNames(page.findViewById(R.id.recycler_view))
    }

    /** Picks entry [which] of the title bar's sort picker. */
    private fun FragmentActivity.sortBy(which: Int) {
        findViewById<View>(R.id.btn_sort).performClick()
        // The sort picker is an AlertDialog list, and which is the index of the entry clicked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which)
        settle()
    }

    /** The documents tile lists the documents by category; the sort picker reorders them. */
    @Test
    fun documentListByCategoryAndSorting() {
        val documents = open(homeTile("文档"), DocumentFilesActivity::class.java)
        val tabs = documents.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("全部", "Word", "Excel", "PPT", "PDF", "文本"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("report.pdf"), documents.tab(4))
        // The list is sorted before comparing, because this tab's own order is not under test
        // here.
        assertEquals(listOf("Zeta.txt", "alpha.txt", "notes.txt"), documents.tab(5).sorted())
        documents.sortBy(2) // name, A to Z
        // Name ascending here gives Zeta.txt before alpha.txt, because upper-case letters sort
        // first.
        assertEquals(listOf("Zeta.txt", "alpha.txt", "notes.txt", "report.pdf"), documents.tab(0))
        documents.sortBy(3) // name, Z to A
        assertEquals(listOf("report.pdf", "notes.txt", "alpha.txt", "Zeta.txt"), documents.tab(0))
    }

    /** The downloads tile lists the download folder's files by type, in the order picked. */
    @Test
    fun applicationListShowsTheFolderByTypeAndSorts() {
        // A picture and an mp3 are added to Download and scanned, so the image and audio tabs have
        // content.
        picture(File(root, "Download/photo.png"))
        write(File(root, "Download/song.mp3"), "ID3")
        mediaStore.scan(root)
        val downloads = open(homeTile("下载"), ApplicationFilesActivity::class.java)
        assertTrue("下载" in texts(downloads.findViewById(R.id.title_bar)))
        assertEquals(listOf("photo.png"), downloads.tab(1))
        assertEquals(listOf("song.mp3"), downloads.tab(3))
        assertEquals(listOf("notes.txt"), downloads.tab(4))
        downloads.sortBy(2)
        // Name ascending orders them notes < photo < song, and the next sort reverses that.
        assertEquals(listOf("notes.txt", "photo.png", "song.mp3"), downloads.tab(0))
        downloads.sortBy(3)
        assertEquals(listOf("song.mp3", "photo.png", "notes.txt"), downloads.tab(0))
    }

    /** The check box of the list row showing [name]. */
    private fun RecyclerView.box(name: String): android.widget.CheckBox = row(name).findViewById(R.id.checkbox)

    /**
     * This does not select the tab itself, so call tab(position) first to make sure the fragment
     * exists.
     */
    private fun FragmentActivity.page(position: Int): View =
        supportFragmentManager.findFragmentByTag("f$position")!!.requireView()

    /**
     * A long press in the documents list starts edit mode: every row shows its check box, a tap
     * checks another row, and the checked documents are deleted once confirmed.
     */
    @Test
    fun documentsEditModeSelectsAndDeletes() {
        val documents = open(homeTile("文档"), DocumentFilesActivity::class.java)
        documents.tab(5)
        val list = documents.page(5).findViewById<RecyclerView>(R.id.recycler_view)
        // Before edit mode starts, the rows' check boxes are hidden.
        assertEquals(View.GONE, list.box("notes.txt").visibility)
        list.row("alpha.txt").performLongClick()
        settle()
        assertTrue(list.box("alpha.txt").isChecked)
        assertEquals(View.VISIBLE, list.box("notes.txt").visibility)
        assertFalse(list.box("notes.txt").isChecked)
        list.row("notes.txt").performClick()
        settle()
        assertTrue(list.box("notes.txt").isChecked)
        val top = documents.findViewById<TextView>(R.id.selected_count_text)
        assertEquals("已选择2项", top.text.toString())

        documents.findViewById<View>(R.id.btn_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        settle()
        assertFalse(File(root, "alpha.txt").exists())
        // notes.txt lives under Download, so the documents list spans folders and its deletion
        // removes files wherever they are.
        assertFalse(File(root, "Download/notes.txt").exists())
        // Edit mode is over: the rows' check boxes are gone and the bars show no selection.
        assertEquals(View.GONE, list.box("Zeta.txt").visibility)
        // Zeta.txt was never checked, so it survives the deletion.
        assertTrue(File(root, "Zeta.txt").exists())
    }

    /** Unchecking the only checked file leaves edit mode: the check boxes go. */
    @Test
    fun uncheckingTheLastFileLeavesEditMode() {
        val downloads = open(homeTile("下载"), ApplicationFilesActivity::class.java)
        downloads.tab(0)
        val list = downloads.page(0).findViewById<RecyclerView>(R.id.recycler_view)
        list.row("notes.txt").performLongClick()
        settle()
        assertEquals(View.VISIBLE, list.box("notes.txt").visibility)
        // Tapping the check box itself unchecks the only selected file.
        list.box("notes.txt").performClick()
        settle()
        assertEquals(View.GONE, list.box("notes.txt").visibility)
        // Leaving edit mode deletes nothing.
        assertTrue(File(root, "Download/notes.txt").exists())
    }

    /** A list without files shows the empty view instead of rows. */
    @Test
    fun emptyListShowsTheEmptyView() {
        val downloads = open(homeTile("下载"), ApplicationFilesActivity::class.java)
        // Tab 2 is empty, because no video was written to Download.
        assertEquals(emptyList<String>(), downloads.tab(2)) // videos
        val empty = downloads.page(2).findViewById<View>(R.id.empty_view)
        assertEquals(View.VISIBLE, empty.visibility)
        assertTrue("没有文件" in texts(empty))
        assertEquals(listOf("notes.txt"), downloads.tab(4))
        // The empty view is hidden once a tab has rows.
        assertEquals(View.GONE, downloads.page(4).findViewById<View>(R.id.empty_view).visibility)
    }
}
