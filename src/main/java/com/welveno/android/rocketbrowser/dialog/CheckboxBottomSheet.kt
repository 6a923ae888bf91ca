package com.welveno.android.rocketbrowser.dialog

import android.view.LayoutInflater
import android.widget.CheckBox
import app.dialog.click.CheckboxItem
import app.dialog.click.CheckboxItemsBuilder
import app.dialog.click.CheckboxSheetClickListener
import app.dialog.click.CheckedChangeListener
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.rocketbrowser.databinding.DialogCheckboxSheetBinding
import extensions.onClick

/**
 * A sheet of checkboxes built from a CheckboxItemsBuilder (title, items, and the builder's
 * onChecked as the confirm callback): confirm hands the checked items to [callback]
 * (CheckboxSheetClickListener kind 0), cancel closes (kind 1).
 */
class CheckboxBottomSheet(builder: CheckboxItemsBuilder) : QMUIBottomSheet(builder.context) {
    val binding: DialogCheckboxSheetBinding = DialogCheckboxSheetBinding.inflate(LayoutInflater.from(builder.context))

    /**
     * builder.onChecked is stored untyped. This cast assumes it takes the sheet and the list of
     * checked items.
     */
    @Suppress("UNCHECKED_CAST")
    var callback: ((CheckboxBottomSheet, List<CheckboxItem>) -> Unit)? =
        builder.onChecked as ((CheckboxBottomSheet, List<CheckboxItem>) -> Unit)?

    /** The checked items, in the order they were checked. */
    val content: MutableList<CheckboxItem> = mutableListOf()

    init {
        binding.title.text = builder.title.orEmpty()
        val onCheckedChange: (CheckboxItem, Boolean) -> Unit = { item, checked ->
            if (checked) {
                // Guards against a duplicate entry for an item that was already added as
                // pre-checked.
                if (item !in content) content.add(item)
            } else {
                content.remove(item)
            }
        }
        for (item in builder.items) {
            // Every builder item must be a CheckboxItem; any other type throws a
            // ClassCastException here.
            val data = item as CheckboxItem
            val box = CheckBox(builder.context)
            box.text = data.text
            // isChecked is set before the listener is attached, so pre-checked items never pass
            // through onCheckedChange. They are added to content directly below.
            box.isChecked = data.checked
            if (data.checked) content.add(data)
            box.setOnCheckedChangeListener(CheckedChangeListener(0, onCheckedChange, data))
            binding.itemContainer.addView(box)
        }
        binding.btnConfirm.onClick(CheckboxSheetClickListener(this, 0))
        binding.btnCancel.onClick(CheckboxSheetClickListener(this, 1))
        addContentView(binding.root)
    }
}
