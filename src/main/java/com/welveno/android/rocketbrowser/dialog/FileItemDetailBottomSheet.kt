/*
 * Inflates the detail layout once and fills its five text rows from the item every time the sheet
 * is shown, so the rows reflect the item as it is at that moment.
 */
package com.welveno.android.rocketbrowser.dialog

import android.text.format.DateFormat
import android.text.format.Formatter
import app.media.FileItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.DialogFileDetailBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity

/** Bottom sheet with the name, location, size, change time and type of one file. */
class FileItemDetailBottomSheet(activity: BaseActivity, private val item: FileItem) : BottomSheetDialog(activity) {

    private val binding = DialogFileDetailBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
    }

    override fun show() {
        val context = binding.root.context
        binding.detailName.text = item.displayName
        binding.detailPath.text = context.getString(R.string.explorer_detail_path, item.path)
        binding.detailSize.text = context.getString(R.string.explorer_detail_size, Formatter.formatFileSize(context, item.size))
        // The item keeps its change time in seconds while DateFormat.format takes milliseconds,
        // hence the multiplication by 1000; for example 90 seconds becomes 90000 ms.
        binding.detailTime.text = context.getString(
            R.string.explorer_detail_time,
            DateFormat.format("yyyy-MM-dd HH:mm", item.lastModifiedInSeconds * 1000).toString(),
        )
        // A blank MIME type shows as a dash instead of leaving the type row empty.
        binding.detailType.text = context.getString(R.string.explorer_detail_type, item.mimeType.ifBlank { "-" })
        super.show()
    }
}
