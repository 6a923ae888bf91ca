/*
 * Picks one of two row layouts from each item's checkable flag and binds the item onto that row.
 * Plain rows copy the enabled and selected states and report taps to onItemClick with the sheet.
 * Toggle rows set their checked state and label. The desktop user-agent entry sends its changes
 * through the sheet's flag and MenuClickListener, and every other toggle goes through
 * MenuToggleListener with the sheet's host.
 */
package com.welveno.android.rocketbrowser.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.click.MenuItem
import app.dialog.click.MenuToggleListener
import app.dialog.click.MenuClickListener
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ItemMenuBinding
import com.welveno.android.rocketbrowser.databinding.ItemMenuToggleBinding
import extensions.onClick

/**
 * The menu grid of MenuBottomSheet: checkable entries are toggles (their change runs
 * MenuToggleListener), the others plain entries handed to [onItemClick].
 */
class MenuAdapter(
    private val sheet: MenuBottomSheet,
    private val items: List<MenuItem>,
    private val onItemClick: (MenuBottomSheet, MenuItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * These values must match the view types tested in onCreateViewHolder: 1 for toggles and 0 for
     * plain entries.
     */
    override fun getItemViewType(position: Int) = if (items[position].checkable) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            MenuItemToggleViewHolder(ItemMenuToggleBinding.inflate(inflater, parent, false))
        } else {
            MenuItemViewHolder(ItemMenuBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is MenuItemToggleViewHolder -> holder.bind(item)
            is MenuItemViewHolder -> holder.bind(item)
        }
    }

    inner class MenuItemViewHolder(val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuItem) {
            binding.root.id = item.viewId
            binding.root.isEnabled = item.enabled
            binding.root.isSelected = item.selected
            binding.icon.setImageResource(item.icon)
            binding.text.setText(item.text)
            binding.root.onClick { onItemClick(sheet, item) }
        }
    }

    inner class MenuItemToggleViewHolder(val binding: ItemMenuToggleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuItem) {
            binding.root.id = item.viewId
            binding.icon.setImageResource(item.icon)
            // The previous listener is cleared before isChecked is set, so restoring a recycled
            // row's state does not fire the listener of the item it showed before.
            binding.toggle.setOnCheckedChangeListener(null)
            binding.toggle.isEnabled = item.enabled
            binding.toggle.isChecked = item.checked
            // A checked toggle shows textOn only when textOn is nonzero; with textOn 0 it shows
            // text in both states.
            binding.toggle.setText(if (item.checked && item.textOn != 0) item.textOn else item.text)
            // The click listener is cleared too, because only the desktop entry sets one and a
            // recycled row may still carry it.
            binding.toggle.setOnClickListener(null)
            if (item.viewId == R.id.menu_id_desktop_ua) {
                // The sheet keeps the new state; the click then hands it to BrowserActivity.onMenuToggle.
                binding.toggle.setOnCheckedChangeListener { _, checked -> sheet.flag = checked }
                binding.toggle.onClick(MenuClickListener(sheet, 0))
                // Returning here keeps MenuToggleListener off the desktop entry.
                return
            }
            binding.toggle.setOnCheckedChangeListener(MenuToggleListener(sheet.host, sheet, item, this))
        }
    }
}
