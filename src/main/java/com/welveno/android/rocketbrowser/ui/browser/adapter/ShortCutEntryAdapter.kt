package com.welveno.android.rocketbrowser.ui.browser.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.ShortCutEntry2

/** The home page's shortcut grid; the last item is the add button. */
class ShortCutEntryAdapter : ListAdapter<ShortCutEntry2, ShortCutEntryAdapter.ViewHolder>(Diff) {
    var editMode = false
        private set

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(View(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private object Diff : DiffUtil.ItemCallback<ShortCutEntry2>() {
        override fun areItemsTheSame(oldItem: ShortCutEntry2, newItem: ShortCutEntry2) = oldItem === newItem
        override fun areContentsTheSame(oldItem: ShortCutEntry2, newItem: ShortCutEntry2) = oldItem == newItem
    }
}
