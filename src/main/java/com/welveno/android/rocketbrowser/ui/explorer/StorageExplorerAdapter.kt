/*
 * Shows the entries of one folder, each a java.io.File, as storage rows. Each bind builds a
 * FileItem from the File through DateConverter.fromFile and takes the name, size, time and folder
 * file count from it. Taps, check box changes and long presses go to the listener, except a tap on
 * a folder outside edit mode, which goes to onOpenDirectory. editMode and selectedItems are plain
 * fields read only while binding and tapping, so a change appears only on rows bound after it.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.convert.DateConverter
import app.explorer.ItemActionListener
import app.media.FileItem
import coil.load
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ItemExplorerStorageBinding
import extensions.onClick
import java.io.File

/**
 * Entries of the folder shown in StorageExplorerActivity. A folder row opens the folder
 * ([onOpenDirectory]); a file row opens the file, or in edit mode toggles its selection; a long
 * press selects the entry and so starts edit mode. [editMode] and [selectedItems] are set by the
 * activity's edit-mode collectors (EditModeToggle, SelectionUpdate).
 */
class StorageExplorerAdapter(
    private val listener: ItemActionListener,
    private val onOpenDirectory: (File) -> Unit,
) : ListAdapter<File, StorageExplorerAdapter.ViewHolder>(DIFF) {

    /**
     * Read on every bind and again on every tap, so a tap follows the current mode even on a row
     * not yet rebound.
     */
    @JvmField
    var editMode: Boolean = false

    /**
     * The check in onBindViewHolder tests a FileItem built fresh on that bind, so a row counts as
     * selected only when FileItem equality matches an element here.
     */
    @JvmField
    val selectedItems: MutableSet<FileItem> = HashSet()

    class ViewHolder(val binding: ItemExplorerStorageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemExplorerStorageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = getItem(position)
        val item = DateConverter.fromFile(file, false)
        val binding = holder.binding
        val context = binding.root.context
        binding.name.text = item.displayName
        // lastModifiedInSeconds is multiplied by 1000 because DateFormat.format takes
        // milliseconds, e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms.
        val time = DateFormat.format("yyyy-MM-dd HH:mm", item.lastModifiedInSeconds * 1000)
        if (item.isDirectory) {
            binding.icon.setImageResource(R.drawable.ic_folder)
            binding.info.text = context.getString(R.string.explorer_folder_info, item.fileCount, time)
        } else {
            if (item.isImage() || item.isVideo()) {
                // Coil shows ic_file until the thumbnail loads.
                binding.icon.load(file) { placeholder(R.drawable.ic_file) }
            } else {
                binding.icon.setImageResource(R.drawable.ic_file)
            }
            binding.info.text = Formatter.formatFileSize(context, item.size) + "  " + time
        }
        // The old listener is removed first, so setting isChecked on a recycled row does not
        // report a toggle for this row's item.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.visibility = if (editMode) android.view.View.VISIBLE else android.view.View.GONE
        binding.checkbox.isChecked = item in selectedItems
        // Only reports the new state; the adapter never changes selectedItems itself.
        binding.checkbox.setOnCheckedChangeListener { _, checked -> listener.onItemToggle(item, checked) }
        binding.root.onClick {
            when {
                // Asks for the opposite of the current state, e.g. a selected item is sent false.
                editMode -> listener.onItemToggle(item, item !in selectedItems)
                item.isDirectory -> onOpenDirectory(file)
                else -> listener.onItemOpen(item)
            }
        }
        // Returning true consumes the long press, so no click follows it.
        binding.root.setOnLongClickListener {
            listener.onItemLongClick(item)
            true
        }
    }

    private companion object {
        /**
         * Both checks use File equality, which compares paths, so an entry whose size or time
         * changed under the same path counts as unchanged.
         */
        val DIFF = object : DiffUtil.ItemCallback<File>() {
            override fun areItemsTheSame(oldItem: File, newItem: File) = oldItem == newItem
            override fun areContentsTheSame(oldItem: File, newItem: File) = oldItem == newItem
        }
    }
}
