/*
 * Always one row, drawn from data on each bind. The owner sets data and must notify the adapter
 * for the row to show the new summary. Each bind clears the category grid and inflates one tile
 * per entry of summary.categories, in list order. A tile's tap passes its category to
 * onCategoryClick.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.adapter

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ItemStorageCategoryBinding
import com.welveno.android.rocketbrowser.databinding.ItemStorageStatisticsBinding
import extensions.onClick
import storage.StorageCategory
import storage.StorageSummary

/**
 * The single header row of the explorer home: used and total space of the storage and one tile
 * per category with its file count.
 */
class StorageStatisticsAdapter(
    private val onCategoryClick: (StorageCategory) -> Unit,
) : RecyclerView.Adapter<StorageStatisticsAdapter.ViewHolder>() {

    /** Latest summary; null or StorageSummary.EMPTY until the statistics are read. */
    @JvmField
    var data: StorageSummary? = null

    class ViewHolder(val binding: ItemStorageStatisticsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * One row even before statistics arrive, so the header is always at the top.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemStorageStatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null summary falls back to StorageSummary.EMPTY, so the row still draws.
        val summary = data ?: StorageSummary.EMPTY
        val binding = holder.binding
        val context = binding.root.context
        binding.storageText.text = context.getString(
            R.string.explorer_storage_usage,
            Formatter.formatFileSize(context, summary.usedBytes),
            Formatter.formatFileSize(context, summary.totalBytes),
        )
        binding.storageProgress.progress = summary.usedPercent
        // The grid keeps its tiles across rebinds; without this, each bind would add another full
        // set.
        binding.categoryGrid.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (category in summary.categories) {
            val tile = ItemStorageCategoryBinding.inflate(inflater, binding.categoryGrid, false)
            // An iconRes of 0 means none is set, so the icon is chosen by kind.
            tile.categoryIcon.setImageResource(if (category.iconRes != 0) category.iconRes else iconOf(category.kind))
            tile.categoryTitle.text = category.title
            // The "more" tile has no count of its own.
            tile.categoryCount.text = if (category.kind == StorageCategory.MORE.kind) "" else category.count.toString()
            // Passes the category object itself, so the receiver reads its kind and title.
            tile.root.onClick { onCategoryClick(category) }
            binding.categoryGrid.addView(tile.root)
        }
    }

    /**
     * Any kind not listed, including the more tile, gets ic_category_more.
     */
    private fun iconOf(kind: Int): Int = when (kind) {
        StorageCategory.IMAGES.kind -> R.drawable.ic_category_image
        StorageCategory.VIDEOS.kind -> R.drawable.ic_category_video
        StorageCategory.AUDIO.kind -> R.drawable.ic_category_audio
        StorageCategory.APKS.kind -> R.drawable.ic_category_apk
        StorageCategory.DOCUMENTS.kind -> R.drawable.ic_category_document
        StorageCategory.ARCHIVES.kind -> R.drawable.ic_category_archive
        StorageCategory.DOWNLOADS.kind -> R.drawable.ic_category_download
        StorageCategory.LARGE_FILES.kind -> R.drawable.ic_category_large
        StorageCategory.OTHER_TEXT.kind -> R.drawable.ic_category_text
        else -> R.drawable.ic_category_more
    }
}
