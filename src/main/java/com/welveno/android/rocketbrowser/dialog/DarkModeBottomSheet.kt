package com.welveno.android.rocketbrowser.dialog

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jsddx.cfspeedbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import unnamed.UiCallbackRouter

/**
 * The dark-mode choices (day, night, follow the system) as a list; a tap hands the chosen mode
 * (0, 1 or 2) to [onDarkModeSelected] and closes the sheet.
 */
class DarkModeBottomSheet(activity: Activity, current: Int, onDarkModeSelected: (Int) -> Unit) : QMUIBottomSheet(activity) {
    init {
        // state lives in the companion, so it is shared by all instances; opening a new sheet
        // overwrites the mark of any other sheet.
        state = current
        val labels = activity.resources.getStringArray(R.array.dark_mode_options).toList()
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dark_mode, labels.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.text, item)
                // The highlighted row is the one whose position equals the mode. The entries of
                // dark_mode_options must therefore stay in mode order: 0, 1, 2.
                holder.getView<TextView>(R.id.text).isSelected = holder.bindingAdapterPosition == state
            }
        }
        // Only taps on the text view reach the child-click listener.
        adapter.addChildClickViewIds(R.id.text)
        adapter.setOnItemChildClickListener(UiCallbackRouter(this, onDarkModeSelected))
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        addContentView(list)
    }

    companion object {
        /** The mode marked as current in the open sheet. */
        @JvmField
        var state = 0
    }
}
