package com.welveno.android.rocketbrowser.ui.explorer.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.welveno.android.rocketbrowser.databinding.ItemExplorerImageBinding;

/**
 * An image cell of the explorer's grid; when checked its image container is inset (see
 * SelectionCheckedListener type 0).
 */
public final class ExplorerItemImageViewHolder extends RecyclerView.ViewHolder {
    /** Class-init marker the listener lambdas read; its value is not used. */
    public static int c;

    /**
     * The binding is public so binders can reach the cell's views directly.
     */
    public final ItemExplorerImageBinding binding;

    /**
     * The binding's root becomes itemView, so the holder and the binding always share one view
     * tree.
     */
    public ExplorerItemImageViewHolder(ItemExplorerImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
