/*
 * Shows the history list from BrowserHistoryEmitJob rows. A HistoryHeaderEntry becomes a date
 * header, and a FavoritesActivityClearJob becomes a page row with favicon, title and url. Check
 * marks come from the adapter's own selectedIds, which updateSelectedIds replaces before rebinding
 * with payload 2. selectionMode decides whether page rows show and listen to their check box.
 * Favicons are decoded from the stored Base64 text and loaded through Coil, with a default link
 * icon when there is none.
 */
package com.welveno.android.rocketbrowser.ui.favorites.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jsddx.cfspeedbrowser.R;
import com.welveno.android.rocketbrowser.databinding.ItemHistoryBinding;
import com.welveno.android.rocketbrowser.databinding.ItemHistoryHeaderBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.favorites.callback.HistoryAdapterCallback;
import app.history.HistoryHeaderEntry;
import app.ui.listener.SelectionCheckedListener;
import coil.Coil;
import coil.request.ImageRequest;
import extensions.OnClickKt;
import model.HistoryItem;
import state.BrowserHistoryEmitJob;
import state.FavoritesActivityClearJob;

/**
 * History list adapter: day headers and visited pages. In selection mode the page rows show check
 * boxes; payload 1 rebinds only the selection-mode look, payload 2 only the checked state.
 */
public final class BrowserHistoryAdapter extends ListAdapter<BrowserHistoryEmitJob, RecyclerView.ViewHolder> {
    /**
     * Headers use 0 and page rows use HistoryItemViewHolder.VIEW_TYPE (1); getItemViewType and
     * onCreateViewHolder must agree on these values.
     */
    private static final int VIEW_TYPE_HEADER = 0;

    /** Headers match by date, pages by history id; contents by equality of the row. */
    public static final DiffUtil.ItemCallback<BrowserHistoryEmitJob> diffCallback = new DiffUtil.ItemCallback<BrowserHistoryEmitJob>() {
        @Override
        public boolean areItemsTheSame(BrowserHistoryEmitJob oldItem, BrowserHistoryEmitJob newItem) {
            // Two page rows are the same item when their history ids match, even if title or icon
            // changed, so DiffUtil rebinds that row in place. Headers and header/page pairs fall
            // back to equals.
            if (oldItem instanceof FavoritesActivityClearJob && newItem instanceof FavoritesActivityClearJob) {
                return ((FavoritesActivityClearJob) oldItem).item.id == ((FavoritesActivityClearJob) newItem).item.id;
            }
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(BrowserHistoryEmitJob oldItem, BrowserHistoryEmitJob newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final HistoryAdapterCallback adapterCallback;
    /**
     * The adapter's own copy of the checked history ids, read on every full bind and on payload 2.
     */
    public final HashSet<Integer> selectedIds = new HashSet<>();
    /**
     * updateSelectedIds does nothing while this is false, and bindItem reads it on every full bind
     * and payload 1.
     */
    public boolean selectionMode;

    public BrowserHistoryAdapter(HistoryAdapterCallback adapterCallback) {
        super(diffCallback);
        this.adapterCallback = adapterCallback;
    }

    /** Day header row. */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ItemHistoryHeaderBinding binding;

        public HeaderViewHolder(ItemHistoryHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** Visited-page row. */
    public static final class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 1;
        public final ItemHistoryBinding binding;

        public HistoryItemViewHolder(ItemHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** The selection-mode look: check box shown and listened to only in selection mode. */
        public final void bindItem(HistoryItem item, boolean selectionMode, HistoryAdapterCallback adapterCallback) {
            // ViewKt.setVisible switches between VISIBLE and GONE, so outside selection mode the
            // check box takes no space.
            ViewKt.setVisible(binding.checkbox, selectionMode);
            if (selectionMode) {
                binding.checkbox.setOnCheckedChangeListener(new SelectionCheckedListener(1, adapterCallback, item, this));
            } else {
                // With the listener removed, setChecked during a bind outside selection mode
                // reports nothing to the callback.
                binding.checkbox.setOnCheckedChangeListener(null);
            }
            // The handler captures selectionMode as it is at bind time. After a mode change, rows
            // need a payload-1 or full rebind before taps follow the new mode.
            OnClickKt.onClick(binding.getRoot(), new HistoryItemClickHandler(selectionMode, this, adapterCallback, item));
        }
    }

    /** Shows the given ids checked; ignored outside selection mode. */
    public final void updateSelectedIds(Set ids) {
        // Outside selection mode the call returns early and the stored ids stay as they were.
        if (!selectionMode) return;
        // Clear then addAll copies the ids, so later changes to the caller's set do not reach the
        // adapter.
        selectedIds.clear();
        selectedIds.addAll(ids);
        // Payload 2 on every position: page rows update only their check. Headers skip the payload
        // branch and get a full bind.
        notifyItemRangeChanged(0, getItemCount(), 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a header is treated as a page row, and onBindViewHolder then casts
        // it to FavoritesActivityClearJob.
        return getItem(position) instanceof HistoryHeaderEntry ? VIEW_TYPE_HEADER : HistoryItemViewHolder.VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(ItemHistoryHeaderBinding.inflate(inflater, parent, false));
        }
        // Every view type other than VIEW_TYPE_HEADER inflates a page row.
        return new HistoryItemViewHolder(ItemHistoryBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BrowserHistoryEmitJob row = getItem(position);
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).binding.date.setText(((HistoryHeaderEntry) row).date);
            return;
        }
        HistoryItemViewHolder holder = (HistoryItemViewHolder) viewHolder;
        HistoryItem item = ((FavoritesActivityClearJob) row).item;
        holder.bindItem(item, selectionMode, adapterCallback);
        // Set on each full bind because holders are recycled; otherwise a reused row would keep
        // the previous row's check.
        holder.binding.checkbox.setChecked(selectedIds.contains(item.id));
        // decodeIcon gives a Bitmap or null. On null the default link drawable is loaded instead,
        // so a recycled row never keeps the old favicon.
        Object icon = decodeIcon(item.icon);
        ImageRequest request = new ImageRequest.Builder(holder.binding.favicon.getContext())
                .data(icon != null ? icon : Integer.valueOf(R.drawable.icon_default_link))
                .target(holder.binding.favicon)
                .build();
        // Loads asynchronously into the view. Coil drops an earlier request on the same view, so a
        // rebind replaces a pending load.
        Coil.imageLoader(holder.binding.favicon.getContext()).enqueue(request);
        holder.binding.title.setText(item.title);
        holder.binding.url.setText(item.url);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // With no payloads, or for a header, the super call ends in the two-argument full bind.
        if (payloads.isEmpty() || !(viewHolder instanceof HistoryItemViewHolder)) {
            super.onBindViewHolder(viewHolder, position, payloads);
            return;
        }
        HistoryItemViewHolder holder = (HistoryItemViewHolder) viewHolder;
        HistoryItem item = ((FavoritesActivityClearJob) getItem(position)).item;
        // Payloads can gather between layouts, so each is applied in order; for example [1, 2]
        // rebinds the mode look and then the check.
        for (Object payload : payloads) {
            if (Integer.valueOf(1).equals(payload)) {
                holder.bindItem(item, selectionMode, adapterCallback);
            } else if (Integer.valueOf(2).equals(payload)) {
                holder.binding.checkbox.setChecked(selectedIds.contains(item.id));
            } else {
                // Any other payload falls back to a full bind, once for each such payload in the
                // list.
                onBindViewHolder(viewHolder, position);
            }
        }
    }

    /** The page icon stored as Base64 (optionally a data URL), or null when there is none or it is not Base64. */
    private static Bitmap decodeIcon(String icon) {
        if (icon == null) return null;
        // Only the part after the last comma is decoded, so a string of the form
        // data:image/png;base64,<data> loses its prefix. Without a comma, the whole string is
        // decoded.
        int comma = icon.lastIndexOf(',');
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below and gives null.
            byte[] bytes = Base64.decode(comma >= 0 ? icon.substring(comma + 1) : icon, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image, which also leads to
            // the default icon.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
