/*
 * Measures the external storage volume with StatFs, asks the store held by the view model for a
 * file count in each category, and sends a single StorageSummary to the given collector. Every
 * category except the final MORE entry is built with two zero arguments and only its count filled
 * in. Nothing is kept between calls, so each collect queries the volume and the store again.
 */
package app.storage

import android.os.Environment
import android.os.StatFs
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.media2.MediaQuery
import storage.StorageCategory
import storage.StorageSummary

/**
 * Emits the used and total size of the external storage together with the file count of each category.
 */
class StorageStatsLoader(
    val viewModel: FileStatisticsViewModel
) {

    /**
     * The function suspends because emit does. It emits once, after every count is taken, so if
     * any count throws, the collector receives nothing.
     */
    suspend fun collect(collector: FlowCollector<StorageSummary>) {
        val statFs = StatFs(Environment.getExternalStorageDirectory().absolutePath)
        val totalBytes = statFs.totalBytes
        val availableBytes = statFs.availableBytes
        // Used space is total minus available: for example, 64 GB total with 20 GB available gives
        // 44 GB. Because availableBytes counts only blocks open to apps, any reserved blocks are
        // counted as used here.
        val usedBytes = totalBytes - availableBytes
        // The summary keeps the categories in this list order. The counts run one after another on
        // the calling coroutine.
        val categories = listOf(
            StorageCategory.withCount(
                StorageCategory.IMAGES,
                0,
                0,
                FileStatisticsViewModel.getStore(viewModel).countImages()
            ),
            StorageCategory.withCount(
                StorageCategory.VIDEOS,
                0,
                0,
                FileStatisticsViewModel.getStore(viewModel).countVideos()
            ),
            StorageCategory.withCount(
                StorageCategory.AUDIO,
                0,
                0,
                FileStatisticsViewModel.getStore(viewModel).countAudio()
            ),
            StorageCategory.withCount(
                StorageCategory.APKS,
                0,
                0,
                FileStatisticsViewModel.getStore(viewModel).count(MediaQuery.APK_SELECTION)
            ),
            StorageCategory.withCount(
                StorageCategory.DOCUMENTS,
                0,
                0,
                FileStatisticsViewModel.getStore(viewModel).countDocuments()
            ),
            StorageCategory.withCount(
                StorageCategory.ARCHIVES,
                0,
                0,
                FileStatisticsViewModel.getStore(viewModel).countArchives()
            ),
            StorageCategory.withCount(
                StorageCategory.DOWNLOADS,
                0,
                0,
                FileStatisticsViewModel.getStore(viewModel).countInDirectory(MediaQuery.ALL_SELECTION, "Download")
            ),
            StorageCategory.withCount(
                StorageCategory.LARGE_FILES,
                0,
                0,
                FileStatisticsViewModel.getStore(viewModel).countLargeFiles()
            ),
            StorageCategory.withCount(
                StorageCategory.OTHER_TEXT,
                0,
                0,
                FileStatisticsViewModel.getStore(viewModel).count(MediaQuery.OTHER_TEXT_SELECTION)
            ),
            StorageCategory.MORE
        )

        // Both sizes are in bytes, and used comes before total in the constructor arguments.
        collector.emit(StorageSummary(categories, usedBytes, totalBytes))
    }
}
