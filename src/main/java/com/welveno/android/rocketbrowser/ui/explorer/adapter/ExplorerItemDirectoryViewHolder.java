package com.welveno.android.rocketbrowser.ui.explorer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A folder row of the explorer's lists; the row listeners (ItemCheckedListener, ItemLongClickListener) name it by their type.
 */
public final class ExplorerItemDirectoryViewHolder extends RecyclerView.ViewHolder {
    /** Class-init marker the listener lambdas read; its value is not used. */
    public static int c;

    /**
     * Takes the inflated row view as it is. This holder keeps no references to the row's child
     * views.
     */
    public ExplorerItemDirectoryViewHolder(View itemView) {
        super(itemView);
    }
}
