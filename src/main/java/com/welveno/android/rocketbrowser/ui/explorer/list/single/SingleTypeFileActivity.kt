/*
 * Lists the files of one media type in a vertical list. The int extra from the intent reaches
 * SingleTypeFileViewModel as its Koin parameter, and that view model's fileList flow is collected
 * into a RecentFileAdapter. A tap asks the item to open itself with this activity and passes a
 * fallback that shows a toast.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.single

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welveno.android.rocketbrowser.databinding.ActivityMediaDirectoryBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.adapter.RecentFileAdapter
import extensions.onClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.CurrentProcess

/**
 * The files of one media type (an explorer home tile, FileRepository's TYPE_ constants) as rows,
 * listed by SingleTypeFileViewModel; a tap opens the file.
 */
class SingleTypeFileActivity : BaseActivity() {

    lateinit var binding: ActivityMediaDirectoryBinding

    /**
     * Without the extra the type is 2. The view model keeps the type it was built with for its
     * whole lifetime.
     */
    val viewModel: SingleTypeFileViewModel by viewModel { parametersOf(intent.getIntExtra(EXTRA_MEDIA_TYPE, 2)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaDirectoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing title extra sets null, which leaves the title empty.
        binding.titleText.text = intent.getStringExtra(EXTRA_TITLE)
        binding.btnBack.onClick { finish() }
        val adapter = RecentFileAdapter { item -> item.open(this) { CurrentProcess.showToast(this, "无法打开该文件类型") } }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the activity falls below STARTED and starts
            // again on return, so no lists are submitted while it is hidden. submitList diffs each
            // new list against the shown one.
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.fileList.collect { adapter.submitList(it) } }
        }
    }

    companion object {
        const val EXTRA_MEDIA_TYPE = "mediaType"
        const val EXTRA_TITLE = "title"
    }
}
