package com.welveno.android.rocketbrowser.ui

import android.content.ContentUris
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaQuery
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.explorer.MediaStoreStandIn
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import com.welveno.android.rocketbrowser.ui.shortcut.ShortCutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import org.robolectric.annotation.Config
import testing.AppTestSupport.settle
import testing.AppTestSupport.startOnline
import testing.AppTestSupport.until
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileInputStream
import javax.imageio.ImageIO

/**
 * The app's Coil-loaded images (link icons, media thumbnails) go through the
 * app's own image loader, the one ImageLoaderDefinition builds in Koin with the app's HTTP client and
 * decoders. (The ad images loaded through the app's Glide components are ImageJobsTest's.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ImagesJobsTest {
    @Before
    fun setUp() {
        startOnline()
        localserver.ShortcutRoutes.reset()
        // Coil keeps its loader in a static field; each test's application makes its own.
        Coil.reset()
    }

    @After
    fun stop() = stopKoin()

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The icon of the grid cell titled [title]. */
    private fun icon(activity: android.app.Activity, title: String): ImageView {
        // This throws if no TextView carries the title; the title's view sits inside the cell, so
        // climb parents until one holds the icon.
        var cell = texts(activity.window.decorView).first { it.text.toString() == title }.parent as View
        while (cell.findViewById<View>(R.id.icon) == null) cell = cell.parent as View
        return cell.findViewById(R.id.icon)
    }

    /** The add screen's link page shows a link's icon from the local server, loaded by the app's own image loader. */
    @Test
    fun linkIconsLoadFromTheLocalServerThroughTheAppsLoader() {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        settle()
        val grid = browser.currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.short_cut_recycler_view)
        grid.getChildAt(grid.childCount - 1).performClick()
        val picker = Robolectric.buildActivity(ShortCutActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        settle()
        val loader = Coil.imageLoader(picker)
        // Coil.imageLoader must return the Koin singleton, not a loader that Coil builds by
        // default.
        assertSame(GlobalContext.get().get<ImageLoader>(), loader)
        // The GIF decoder factory shows that the app's own decoders were registered.
        assertTrue(loader.components.decoderFactories.any { it is GifDecoder.Factory })
        val picture = icon(picker, "百度")
        // Loading is asynchronous, so wait for a drawable to arrive.
        until { picture.drawable != null }
        assertEquals(24, (picture.drawable as BitmapDrawable).bitmap.width)
    }

    /** The media grid of the explorer shows each picture of the phone's media index as its thumbnail. */
    @Test
    fun mediaStorePicturesShowAsThumbnails() {
        val root = Environment.getExternalStorageDirectory()
        // The picture sits in a folder under external storage so the scan indexes it as media.
        val file = File(root, "Pictures/Camera/one.png").apply { parentFile!!.mkdirs() }
        // A 40×30 size lets the thumbnail's bitmap be matched to this exact file later.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        // This registers the media provider under the "media" authority and indexes the files
        // under external storage.
        val mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        mediaStore.scan(root)
        // The media provider hands out each indexed file's content by its row's address.
        mediaStore.query(MediaQuery.CONTENT_URI, arrayOf("_id", "_data"), null, null, null).use {
            while (it.moveToNext()) {
                val path = it.getString(1)
                // Each row's content Uri opens the file at the row's _data path.
                shadowOf(RuntimeEnvironment.getApplication().contentResolver)
                    .registerInputStreamSupplier(ContentUris.withAppendedId(MediaQuery.CONTENT_URI, it.getLong(0))) { FileInputStream(path) }
            }
        }
        val home = Robolectric.buildActivity(ExplorerMainActivity::class.java).setup().get()
        settle()
        // The first row of the explorer home holds the category grid; the tile with the pictures
        // label opens the media directories.
        val tiles = home.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<ViewGroup>(R.id.category_grid)
        (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { tile -> texts(tile).any { it.text.toString() == "图片" } }.performClick()
        val directories = Robolectric.buildActivity(MediaDirectoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()
        // The first directory is the one holding the only indexed picture.
        directories.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val files = Robolectric.buildActivity(MediaFileActivity::class.java, shadowOf(directories).nextStartedActivity).setup().get()
        settle()
        val thumbnail = files.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<ImageView>(R.id.thumbnail)
        // Wait until the thumbnail is decoded at the file's own 40 px width; the height of 30 then
        // confirms the 40×30 shape.
        until { (thumbnail.drawable as? BitmapDrawable)?.bitmap?.width == 40 }
        assertEquals(30, (thumbnail.drawable as BitmapDrawable).bitmap.height)
    }
}
