/*
 * Shows a full-screen interstitial ad made of a top image, a bottom image and, when a video URL is
 * given, a looping video between them. launch packs the fields of an InsertBean into Intent
 * extras, and onCreate reads them back. isVideo is set from whether the video URL is non-empty,
 * and initView then picks either the video layout with skip, feedback and mute controls or the
 * image-only layout with a close button. loadImages fetches both bitmaps in parallel and wires the
 * bottom image to JumpHelper. Every close path ends in finish, which fires the shared onAdClose
 * callback.
 */
package com.welveno.ad.insert

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welveno.ad.R
import com.welveno.ad.SQAdBridge
import com.welveno.ad.SQAdManager
import com.welveno.ad.localfeed.JumpHelper
import com.welveno.ad.localfeed.LocalFeedManager
import com.welveno.ad.net.InsertBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class LocalInsertAdActivity : FragmentActivity() {

    companion object {

        private const val ExtraTopImage = "topUrl"

        private const val ExtraBottomImage = "bottomUrl"

        private const val ExtraVideoUrl = "videoUrl"

        private const val ExtraJumpType = "jumpType"
        private const val ExtraJumpUrl = "jumpUrl"

        /**
         * Lives in the companion, so it is shared by every instance and holds only the lambda
         * assigned last; it is invoked on each finish.
         */
        var onAdClose: (() -> Unit)? = null

        fun launch(context: Context, data: InsertBean) {
            context.startActivity(Intent(context, LocalInsertAdActivity::class.java).apply {
                putExtra(ExtraVideoUrl, data.videoUrl)
                putExtra(ExtraJumpType, data.jumpType)
                putExtra(ExtraJumpUrl, data.jumpUrl)
                putExtra(ExtraTopImage, data.topUrl)
                putExtra(ExtraBottomImage, data.bottomUrl)
            })
        }
    }

    /**
     * Lazy, so the bridge is built on first use in onResume, after the activity exists.
     */
    private val adBridge by lazy { SQAdBridge(this) }

    private lateinit var topImageView: ImageView
    private lateinit var videoContainer: ViewGroup
    private lateinit var videoView: VideoView
    private lateinit var btnMute: ImageView
    private lateinit var btnFeedback: TextView
    private lateinit var btnSkip: TextView
    private lateinit var bottomImageView: ImageView
    private lateinit var btnClose: ImageView

    private var videoUrl: String? = null
    private var topImageUrl: String? = null
    private var bottomImageUrl: String? = null
    private var jumpType: String? = null
    private var jumpUrl: String? = null
    /**
     * Gates every player call in the lifecycle overrides, so videoView is touched only when a
     * player was started.
     */
    private var isVideo = false

    /**
     * Returns null at once for a null or empty URL; otherwise it suspends until Glide reports
     * success, failure or clear, and resumes with the bitmap or null.
     */
    private suspend fun downloadImage(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return suspendCoroutine { cont ->
            Glide.with(this)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .into(object : CustomTarget<Bitmap>() {
                    // onLoadCleared can arrive after onResourceReady or onLoadFailed, and resuming
                    // a continuation twice throws IllegalStateException, so only the first
                    // callback resumes.
                    private var resumed = false

                    private fun resumeOnce(bitmap: Bitmap?) {
                        if (resumed) return
                        resumed = true
                        cont.resume(bitmap)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        resumeOnce(resource)
                    }

                    // Glide calls this when the request fails to load, so the awaiting coroutine
                    // resumes with null instead of hanging.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        resumeOnce(null)
                    }

                    // Glide calls this when the request is cleared; the coroutine resumes only once.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        resumeOnce(null)
                    }
                })
        }
    }

    /**
     * Does nothing when videoUrl is null. A null controller means no built-in playback UI, and
     * looping keeps the video running until the user leaves.
     */
    private fun initVideoView() {
        videoUrl?.let { url ->
            videoView.apply {
                setPlayerFactory(AndroidMediaPlayerFactory.create())
                setUrl(url)
                setVideoController(null)
                setLooping(true)
                start()
            }
        }
    }

    private fun initView() {
        topImageView = findViewById(R.id.top_image)
        videoContainer = findViewById(R.id.video_container)
        videoView = findViewById(R.id.video_view)
        btnMute = findViewById(R.id.btn_mute)
        btnFeedback = findViewById(R.id.btn_feedback)
        btnSkip = findViewById(R.id.btn_skip)
        bottomImageView = findViewById(R.id.bottom_image)
        btnClose = findViewById(R.id.icon_close)

        loadImages()

        // The video layout hides the close button, so skip and feedback are its only ways out.
        if (isVideo) {
            videoContainer.visibility = View.VISIBLE
            btnClose.visibility = View.GONE

            initVideoView()

            btnSkip.setOnClickListener { finish() }
            btnFeedback.setOnClickListener {
                // The first lambda closes the ad directly; the second opens the suggestion dialog,
                // whose own callback then closes it.
                LocalFeedManager.showCloseDialog(this, { finish() }, {
                    LocalFeedManager.showSuggestionDialog(this) { finish() }
                })
            }
            btnMute.setOnClickListener {
                // The button's selected flag mirrors the last mute value sent to the player. From
                // unselected, the first tap calls setMute(true) and marks the button selected.
                val isMute = it.isSelected
                videoView.setMute(!isMute)
                it.isSelected = !isMute
            }
        } else {
            videoContainer.visibility = View.GONE
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener { finish() }
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that no exit animation plays.
        overridePendingTransition(0, 0)
        // Runs on every close path: skip, close, either feedback dialog, and any other finish
        // call.
        onAdClose?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_insert)

        topImageUrl = intent.getStringExtra(ExtraTopImage)
        bottomImageUrl = intent.getStringExtra(ExtraBottomImage)
        videoUrl = intent.getStringExtra(ExtraVideoUrl)
        jumpType = intent.getStringExtra(ExtraJumpType)
        jumpUrl = intent.getStringExtra(ExtraJumpUrl)

        // An empty string counts as no video, the same as a missing extra.
        isVideo = !videoUrl.isNullOrEmpty()

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isVideo) videoView.release()
    }

    override fun onPause() {
        super.onPause()
        if (isVideo) videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (isVideo) videoView.resume()
        // Checked on every resume, including returns from the background, and shows an
        // interstitial through the bridge when it is true.
        if (SQAdManager.isFromBack()) {
            adBridge.startInterstitial(this)
        }
    }

    private fun loadImages() {
        // Tied to the activity lifecycle, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                // Both downloads start before either is awaited, so they run concurrently.
                // awaitAll returns results in argument order, which the destructuring relies on.
                val topDeferred = async(Dispatchers.IO) { downloadImage(topImageUrl) }
                val bottomDeferred = async(Dispatchers.IO) { downloadImage(bottomImageUrl) }

                val (topBitmap, bottomBitmap) = awaitAll(topDeferred, bottomDeferred)

                // A null bitmap, from a missing URL or a failed load, leaves the view unchanged.
                topBitmap?.let { bitmap ->
                    Glide.with(topImageView)
                        .load(bitmap)
                        .into(topImageView)
                }

                bottomBitmap?.let { bitmap ->
                    Glide.with(bottomImageView)
                        .load(bitmap)
                        .into(bottomImageView)

                    // The click handler is attached only when the bottom image loaded and a jump
                    // URL exists; a null jumpType is passed as an empty string.
                    if (!jumpUrl.isNullOrEmpty()) {
                        bottomImageView.setOnClickListener {
                            JumpHelper.jump(this@LocalInsertAdActivity, jumpType ?: "", jumpUrl ?: "")
                        }
                    }
                }

            } catch (e: Exception) {
                // Any failure is only logged, and images not yet shown stay empty.
                e.printStackTrace()
            }
        }
    }

    /**
     * Not calling super keeps the activity open, so only the on-screen buttons lead to finish and
     * onAdClose.
     */
    override fun onBackPressed() {
        // Back presses are ignored.
    }
}
