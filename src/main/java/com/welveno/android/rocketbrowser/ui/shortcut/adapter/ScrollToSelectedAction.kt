/*
 * Marks a shortcut added and refreshes its grid cell. When the first category has id -1, it also
 * copies the added flag to shortcuts with the same id and refreshes the outer rows that hold them.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.ShortCut2

class ScrollToSelectedAction(
    private val item: ShortCut2,
    private val itemAdapter: NewLinkShortCutAdapter.NewLinkItemAdapter,
    private val position: Int,
    private val parent: NewLinkShortCutAdapter,
    private val holder: BaseViewHolder
) : () -> Unit {
    override fun invoke() {
        item.added = true
        itemAdapter.notifyItemChanged(position)
        parent.run {
            // data must hold at least one category, because get(0) throws on an empty list.
            val outListShortCut = data

            // 第一个分组id为-1时，同步其它分组中相同id的快捷方式状态
            if (outListShortCut.get(0).category.id == -1) {
                val layoutPosition = holder.layoutPosition
                // Row 0 is the -1 category itself, so every category is scanned. Each match
                // notifies its row, which can happen several times and can include row 0.
                if (layoutPosition == 0) {
                    outListShortCut.forEachIndexed { outIndex, outShortCut ->
                        outShortCut.shortCutList.forEachIndexed { _, shortCut2 ->
                            if (item.id == shortCut2.id) {
                                shortCut2.added = true
                                notifyItemChanged(outIndex)
                            }
                        }
                    }
                } else {
                    // When the tap comes from any other row, only the first category is checked.
                    outListShortCut.get(0).shortCutList.forEachIndexed { _, shortCut2 ->
                        if (item.id == shortCut2.id) {
                            shortCut2.added = true
                            notifyItemChanged(0)
                        }
                    }
                }
            }
        }
    }
}
