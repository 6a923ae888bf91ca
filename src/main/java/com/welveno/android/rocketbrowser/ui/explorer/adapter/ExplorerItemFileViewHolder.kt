package com.welveno.android.rocketbrowser.ui.explorer.adapter

import com.welveno.android.rocketbrowser.databinding.ItemExplorerFileBinding

/** The explorer's file row (FileItemAdapter without the base holder). */
class ExplorerItemFileViewHolder(binding: ItemExplorerFileBinding) :
    BaseFileItemAdapter.BaseFileItemViewHolder(binding.root, binding.icon, binding.name, binding.info) {
    companion object {
        /** Class-init marker the listener lambdas read; its value is not used. */
        @JvmField var c: Int = 0
    }
}
