/*
 * A RecyclerView adapter with zero or one row, holding the text of the clipboard's first item.
 * refresh reads the clipboard again and compares whether a row existed before and after. This lets
 * the adapter get the exact insert, remove or change notification. Binding shows the text and sets
 * a ClearClipboardClick built from this adapter and that text.
 */
package searchaction

import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.databinding.ItemSearchClipboardBinding
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.welveno.android.rocketbrowser.ui.search.adapter.ClearClipboardClick
import extensions.onClick
import util.getClipboardService

/**
 * The clipboard row of the search page: offers the copied text (absent while the clipboard is
 * empty); a tap searches it in [host] and empties the clipboard.
 */
class ClipboardSearchHandler(val host: SearchFragment) : RecyclerView.Adapter<ClipboardSearchHandler.ClipViewHolder>() {

    private var text: CharSequence? = null

    class ClipViewHolder(val binding: ItemSearchClipboardBinding) : RecyclerView.ViewHolder(binding.root)

    /** Reads the clipboard again. */
    fun refresh() {
        val clip = (getClipboardService() as ClipboardManager).primaryClip
        /**
         * Only the first clip item's text is read; an item without text gives null, which counts
         * as no row.
         */
        val clipText = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text else null
        /**
         * A blank text such as "  " also means no row, the same rule getItemCount uses.
         */
        val hadRow = !text.isNullOrBlank()
        text = clipText
        val hasRow = !clipText.isNullOrBlank()
        when {
            hadRow && !hasRow -> notifyItemRemoved(0)
            !hadRow && hasRow -> notifyItemInserted(0)
            // The text changed while a row remains, so the existing row is rebound.
            hasRow -> notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int = if (text.isNullOrBlank()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipViewHolder =
        ClipViewHolder(ItemSearchClipboardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ClipViewHolder, position: Int) {
        holder.binding.clipText.text = text
        // The click captures the text bound now, not a text that a later refresh stores.
        holder.binding.root.onClick(ClearClipboardClick(this, text))
    }
}
