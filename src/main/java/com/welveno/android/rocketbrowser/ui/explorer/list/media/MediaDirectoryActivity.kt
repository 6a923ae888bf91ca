/*
 * Lists media folders of one type in a vertical list. The type and the view model's parameters are
 * both read through MediaDirectoryArgsProvider. Back and row clicks go through
 * MediaDirectoryClickHandler, and loading runs in a coroutine started in onCreate.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityMediaDirectoryBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import extensions.onClick
import kotlinx.coroutines.launch
import medialist.MediaDirectoryArgsProvider
import medialist.MediaDirectoryClickHandler
import medialist.MediaDirectoryLifecycleObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The folders holding images ("mediaType" 2, the default) or videos (any other type); a folder
 * opens its files in MediaFileActivity.
 */
class MediaDirectoryActivity : BaseActivity() {

    lateinit var binding: ActivityMediaDirectoryBinding
    lateinit var adapter: MediaDirectoryAdapter

    /**
     * Lazy, so it is first read when onCreate sets the title.
     */
    val mediaType: Int by lazy { MediaDirectoryArgsProvider(this, 0).invoke() as Int }

    /**
     * The view model is created on first read with the parameters the provider returns.
     */
    val viewModel: MediaDirectoryViewModel by viewModel { MediaDirectoryArgsProvider(this, 1).invoke() as ParametersHolder }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaDirectoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only type 2 gets the images title; every other type gets the videos title.
        binding.titleText.setText(if (mediaType == 2) R.string.explorer_images else R.string.explorer_videos)
        binding.btnBack.onClick(MediaDirectoryClickHandler(this, 0))
        adapter = MediaDirectoryAdapter(MediaDirectoryClickHandler(this, 1))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The coroutine is tied to lifecycleScope and cancelled when the activity is destroyed.
        lifecycleScope.launch { MediaDirectoryLifecycleObserver() }
    }
}
