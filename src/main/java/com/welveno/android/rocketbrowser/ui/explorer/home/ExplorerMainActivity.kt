/*
 * Explorer home with a single list: a ConcatAdapter puts the storage header row above the recent
 * file rows. HomeLoader runs as the repeatOnLifecycle block, so it is started each time the
 * activity reaches STARTED and cancelled when it stops. A tap on a header tile goes to
 * openCategory, which turns the category's kind into an Intent for the matching screen. A tap on a
 * recent file goes to openFile. Koin supplies the two view models.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.explorer2.HomeLoader
import app.media.FileItem
import com.welveno.android.rocketbrowser.databinding.ActivityExplorerMainBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.adapter.RecentFileAdapter
import com.welveno.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsAdapter
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileActivity
import com.welveno.android.filemanager.repository.FileRepository
import android.os.Environment
import extensions.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.StorageCategory
import util.CurrentProcess

/**
 * Explorer home: the storage header (used space and a tile per file category) above the files
 * changed in the last days.
 */
class ExplorerMainActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate; reading it earlier throws.
     */
    lateinit var binding: ActivityExplorerMainBinding

    /** Header row; StorageHeaderUpdater hands it each new summary. */
    lateinit var headerAdapter: StorageStatisticsAdapter

    /** Recent files under the header; RecentListUpdater submits each new list. */
    lateinit var recentItemAdapter: RecentFileAdapter

    /**
     * The Koin viewModel delegate resolves on first read and keeps the instance across
     * configuration changes.
     */
    val statisticsViewModel: FileStatisticsViewModel by viewModel()
    val recentFileViewModel: RecentFileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExplorerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.onClick { finish() }

        // Both adapters are created before the list gets its adapter.
        headerAdapter = StorageStatisticsAdapter { category -> openCategory(category) }
        recentItemAdapter = RecentFileAdapter { item -> openFile(item) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The header comes first, so it always sits above the recent files.
        binding.recyclerView.adapter = ConcatAdapter(headerAdapter, recentItemAdapter)

        // launch returns at once; repeatOnLifecycle suspends in it until the activity is
        // destroyed.
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            repeatOnLifecycle(Lifecycle.State.STARTED, HomeLoader(this@ExplorerMainActivity, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    private fun openFile(item: FileItem) {
        // The lambda passed to open shows a fixed toast message.
        item.open(this) { CurrentProcess.showToast(this, "无法打开该文件类型") }
    }

    /**
     * Images and videos open their media folders, documents the document list by category,
     * downloads the download folder's files by type, audio, APKs, archives, large files and text
     * the list of their files; 更多 opens the storage explorer.
     */
    private fun openCategory(category: StorageCategory) {
        // Categories are matched by their kind alone. Any kind not listed, including the more
        // tile, opens the storage explorer.
        val intent = when (category.kind) {
            // Images (media type 2) and videos (any other type) by media folder.
            StorageCategory.IMAGES.kind -> Intent(this, MediaDirectoryActivity::class.java).putExtra("mediaType", 2)
            // The 3 only has to differ from 2; MediaDirectoryActivity treats every other type as
            // video.
            StorageCategory.VIDEOS.kind -> Intent(this, MediaDirectoryActivity::class.java).putExtra("mediaType", 3)
            StorageCategory.DOCUMENTS.kind -> Intent(this, DocumentFilesActivity::class.java)
            // Downloads go to the application file list with the category title and a one-element
            // "Dirs" array holding Environment.DIRECTORY_DOWNLOADS.
            StorageCategory.DOWNLOADS.kind -> Intent(this, ApplicationFilesActivity::class.java)
                .putExtra("title", category.title).putExtra("Dirs", arrayOf(Environment.DIRECTORY_DOWNLOADS))
            // The five types below share one list screen and differ only in title and
            // FileRepository type.
            StorageCategory.AUDIO.kind -> singleTypeList(category, FileRepository.TYPE_AUDIO)
            StorageCategory.APKS.kind -> singleTypeList(category, FileRepository.TYPE_APK)
            StorageCategory.ARCHIVES.kind -> singleTypeList(category, FileRepository.TYPE_ARCHIVE)
            StorageCategory.LARGE_FILES.kind -> singleTypeList(category, FileRepository.TYPE_LARGE_FILE)
            StorageCategory.OTHER_TEXT.kind -> singleTypeList(category, FileRepository.TYPE_OTHER_TEXT)
            else -> Intent(this, StorageExplorerActivity::class.java)
        }
        // Every branch yields an Intent, so some screen always opens.
        startActivity(intent)
    }

    /**
     * The title and type go under SingleTypeFileActivity's own extra keys.
     */
    private fun singleTypeList(category: StorageCategory, mediaType: Int) = Intent(this, SingleTypeFileActivity::class.java)
        .putExtra(SingleTypeFileActivity.EXTRA_TITLE, category.title).putExtra(SingleTypeFileActivity.EXTRA_MEDIA_TYPE, mediaType)
}
