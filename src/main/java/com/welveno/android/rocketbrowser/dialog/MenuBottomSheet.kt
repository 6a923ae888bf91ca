package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.click.MenuHost
import app.dialog.click.MenuItem
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.rocketbrowser.databinding.DialogMenuBottomSheetBinding
import extensions.onClick

/**
 * The browser's main menu: a grid of [MenuItem]s (MenuAdapter) over a tab strip and a cancel
 * row. Toggle entries run MenuToggleListener with [host]; a tap on a plain entry goes to
 * [onItemClick].
 */
class MenuBottomSheet(
    context: Context,
    @JvmField var host: MenuHost?,
    items: List<MenuItem>,
    onItemClick: (MenuBottomSheet, MenuItem) -> Unit,
) : QMUIBottomSheet(context) {
    @JvmField
    val binding: DialogMenuBottomSheetBinding = DialogMenuBottomSheetBinding.inflate(LayoutInflater.from(context))

    @JvmField
    var contextHost: Context? = context

    /** Handed to BrowserActivity.onMenuToggle by MenuClickListener. */
    @JvmField
    var flag = false

    /**
     * Built with this sheet, so its holders reach the sheet's host and flag at bind and click
     * time.
     */
    @JvmField
    val adapter = MenuAdapter(this, items, onItemClick)

    init {
        // COLUMNS entries per row. For example, the 14 entries built by BrowserActivity.showMenu
        // fill rows of 5, 5 and 4.
        binding.pager.layoutManager = GridLayoutManager(context, COLUMNS)
        binding.pager.adapter = adapter
        // Cancel only closes the sheet and runs no item action.
        binding.cancel.onClick { dismiss() }
        addContentView(binding.root)
    }

    companion object {
        const val COLUMNS = 5
    }
}
