/*
 * Builds list rows for file items, either through the base adapter's own holder or through an
 * explorer-specific layout, chosen by a constructor flag.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import callback.FileItemAdapterCallback;

import com.welveno.android.rocketbrowser.databinding.ItemExplorerFileBinding;
import com.welveno.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter;
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemFileViewHolder;

public final class FileItemAdapter extends BaseFileItemAdapter {
    /**
     * It is fixed at construction, so every holder this adapter creates follows the same branch.
     */
    public final boolean useBaseHolder;

    public FileItemAdapter(FileItemAdapterCallback adapterCallback, boolean useBaseHolder) {
        super(adapterCallback);
        this.useBaseHolder = useBaseHolder;
    }

    @Override
    public final BaseFileItemAdapter.BaseFileItemViewHolder createViewHolder(ViewGroup parent) {
        BaseFileItemAdapter.BaseFileItemViewHolder holder;
        if (this.useBaseHolder) {
            holder = super.createViewHolder(parent);
        } else {
            // attachToRoot is false because RecyclerView adds the row view itself. The parent is
            // passed only so the layout params resolve against it.
            ItemExplorerFileBinding binding = ItemExplorerFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new ExplorerItemFileViewHolder(binding);
        }
        return holder;
    }
}
