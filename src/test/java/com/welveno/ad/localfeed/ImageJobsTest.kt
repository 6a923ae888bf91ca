/*
 * Checks that loadFeedImages fills a local feed ad's three image views from the local test server:
 * a PNG, a GIF and a missing address. The test launches the load on an IO coroutine and then polls
 * from the test thread until the picture and GIF views have drawables. It then asserts the
 * drawable types and the GIF frame count. It also checks that the broken view still holds the
 * fallback it was given beforehand and that the container shows the single layout. The server
 * starts before each test and Koin is stopped after, so each test begins fresh.
 */
package com.welveno.ad.localfeed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.resource.gif.GifDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.AppTestSupport.until

/** Ad images load through the app's own image components (AppImageComponents). */
@RunWith(RobolectricTestRunner::class)
class ImageJobsTest {
    @Before
    fun server() = localserver.LocalApiServer.start()

    @After
    fun stop() = stopKoin()

    /**
     * A local feed ad's three images: a picture from the server, a GIF, and a broken address,
     * which leaves its view with the default image while the ad still shows.
     */
    @Test
    fun feedAdImagesLoadFromTheServerAndABrokenOneKeepsTheDefault() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val (picture, gif, broken) = List(3) { ImageView(activity).apply { layoutParams = FrameLayout.LayoutParams(48, 48) } }
        // The fallback is set before loading so that assertSame can prove the missing image never
        // replaced it.
        val fallback = ColorDrawable(0xff888888.toInt())
        broken.setImageDrawable(fallback)
        val single = FrameLayout(activity).apply { addView(picture); addView(gif); addView(broken) }
        // The load runs off the main thread, so the test cannot wait on it directly and polls the
        // views instead.
        GlobalScope.launch(Dispatchers.IO) {
            loadFeedImages(
                "http://localhost:8080/images/favicon.png", "http://localhost:8080/images/spinner.gif",
                "http://localhost:8080/images/missing.png", picture, gif, broken, container, single, true, null,
            )
        }
        // Only the two loadable views are waited for; the broken view already has a drawable, so
        // it cannot signal completion.
        until(50, 50) { picture.drawable != null && gif.drawable != null }
        assertTrue(picture.drawable is BitmapDrawable)
        assertTrue(gif.drawable is GifDrawable)
        // Two frames shows the GIF was decoded as an animation rather than as a still first frame.
        assertEquals(2, (gif.drawable as GifDrawable).frameCount)
        assertSame(fallback, broken.drawable)
        // The single layout is expected as the container's first child, placed there by the load
        // even though one image failed.
        assertSame(single, container.getChildAt(0))
        assertEquals(View.VISIBLE, container.visibility)
    }
}
