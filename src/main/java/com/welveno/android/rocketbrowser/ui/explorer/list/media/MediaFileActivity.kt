/*
 * Shows the images or videos of one media folder in a three-column grid. The media type and folder
 * name come from the extras that start() writes, and both are passed to MediaFileViewModel through
 * Koin. MediaFileLoader runs each time the activity reaches STARTED. A tapped image fills
 * ImagePreviewActivity's shared previewList and previewItem before that screen opens.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.media.FileItem
import com.welveno.android.rocketbrowser.databinding.ActivityMediaDirectoryBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity
import extensions.onClick
import kotlinx.coroutines.launch
import medialist.MediaFileLoader
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.CurrentProcess

/**
 * The images or videos of one media folder in a grid. An image opens the full-screen preview over
 * the folder's images, a video opens in the app the system picks.
 */
class MediaFileActivity : BaseActivity() {

    lateinit var binding: ActivityMediaDirectoryBinding
    lateinit var adapter: MediaFileAdapter

    /**
     * A missing extra gives 2, the image type.
     */
    private val mediaType: Int by lazy { intent.getIntExtra(EXTRA_MEDIA_TYPE, 2) }
    /**
     * A missing name gives an empty title and an empty folder name for the view model.
     */
    private val dirName: String by lazy { intent.getStringExtra(EXTRA_DIR_NAME).orEmpty() }

    /**
     * Parameters go by position: media type first, then folder name.
     */
    val viewModel: MediaFileViewModel by viewModel { parametersOf(mediaType, dirName) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaDirectoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.text = dirName
        binding.btnBack.onClick { finish() }
        adapter = MediaFileAdapter { item -> openItem(item) }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch {
            // Restarted at each STARTED and cancelled at each stop.
            repeatOnLifecycle(Lifecycle.State.STARTED) { MediaFileLoader() }
        }
    }

    private fun openItem(item: FileItem) {
        if (item.isImage()) {
            // previewList is shared static state, so it is cleared of the last folder's items
            // first. Only this grid's images are added, in grid order, so videos never appear in
            // the preview.
            ImagePreviewActivity.previewList.clear()
            ImagePreviewActivity.previewList.addAll(adapter.currentList.filter { it.isImage() })
            // Set before startActivity, so both values are in place when the preview starts.
            ImagePreviewActivity.previewItem = item
            startActivity(Intent(this, ImagePreviewActivity::class.java))
        } else {
            // Files that are not images go through FileItem.open, whose lambda shows a fixed
            // toast.
            item.open(this) { CurrentProcess.showToast(this, "无法打开该文件类型") }
        }
    }

    companion object {
        /**
         * The keys are private, so other screens build this intent through start().
         */
        private const val EXTRA_MEDIA_TYPE = "mediaType"
        private const val EXTRA_DIR_NAME = "dirName"

        /** Opens the [mediaType] files (2 images, else videos) of the media folder [dirName]. */
        @JvmStatic
        fun start(context: Context, mediaType: Int, dirName: String) {
            context.startActivity(
                Intent(context, MediaFileActivity::class.java)
                    .putExtra(EXTRA_MEDIA_TYPE, mediaType)
                    .putExtra(EXTRA_DIR_NAME, dirName)
            )
        }
    }
}
