/*
 * Shows bookmarks as RecyclerView rows with a title, URL, favicon and a selection checkbox that
 * appears only in edit mode. ListAdapter diffs each submitted list with diffCallback, matching
 * rows by id and comparing contents with equals. A full bind decodes the bookmark's base64 icon
 * and passes the bitmap to Coil, or the default link drawable when there is none. Partial binds
 * keyed by integer payloads redo only the mode-dependent wiring (payload 1) or only the checked
 * state (payload 2). Selection is kept as Integer ids in selectedIds; while editMode is true,
 * updateSelectedIds replaces them and refreshes every row with payload 2.
 */
package com.welveno.android.rocketbrowser.ui.favorites.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.callback.FavoritesAdapterCallback;

import app.ui.listener.SelectionCheckedListener;

import com.welveno.android.rocketbrowser.databinding.ItemFavoritesBinding;
import com.jsddx.cfspeedbrowser.R;

import model.Bookmark;

import coil.Coil;

import coil.ImageLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import coil.request.ImageRequest;

import kotlin.text.StringsKt;

import androidx.core.view.ViewKt;
import extensions.OnClickKt;

import app.util.StringBuilderExt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 书签列表适配器
 */
public final class FavoritesAdapter extends ListAdapter {

    /**
     * Assigned in the static block at the end of the class; static initialization completes before
     * any constructor hands it to ListAdapter.
     */
    public static final DiffUtil.ItemCallback diffCallback;
    public final FavoritesAdapterCallback adapterCallback;
    /**
     * Holds boxed bookmark ids; lookups use Integer.valueOf(item.id), so entries must be Integers
     * for contains to match.
     */
    public final HashSet selectedIds;
    /**
     * Read at bind time only, so flipping it does not redraw anything by itself: rows need payload
     * 1 or a full bind to show or hide their checkboxes. It also gates updateSelectedIds.
     */
    public boolean editMode;

    /**
     * ItemViewHolder：负责绑定 Bookmark 数据
     */
    public static final class FavoritesItemViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE;
        public final ItemFavoritesBinding binding;

        static {
            VIEW_TYPE = 0;
        }

        public FavoritesItemViewHolder(ItemFavoritesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * 绑定数据和 UI 状态
         */
        public final void bindItem(Bookmark item, boolean isEditMode, FavoritesAdapterCallback adapterCallback) {
            Intrinsics.checkNotNullParameter(adapterCallback, "adapterCallback");

            // The checkbox is visible only in edit mode; in normal mode it stays laid out but
            // hidden.
            AppCompatCheckBox checkbox = binding.checkbox;
            Intrinsics.checkNotNullExpressionValue(checkbox, "checkbox");
            ViewKt.setVisible(checkbox, isEditMode);
            CompoundButton checkboxCompoundButton = binding.checkbox;
            // In edit mode a new listener captures this row's bookmark, so a check reports the
            // right item. Outside edit mode the listener is removed, so a recycled row cannot
            // report for a bookmark it no longer shows.
            if (isEditMode) {
                checkboxCompoundButton.setOnCheckedChangeListener(new SelectionCheckedListener(2, adapterCallback, item, this));
            } else {
                checkboxCompoundButton.setOnCheckedChangeListener(null);
            }

            ConstraintLayout constraintRoot = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(constraintRoot, "getRoot(...)");
            // The handler captures isEditMode at bind time, so after editMode changes the row
            // keeps the old click behaviour until bindItem runs again.
            OnClickKt.onClick(constraintRoot, new FavoritesItemClickHandler(isEditMode, this, adapterCallback, item));
        }
    }

    public FavoritesAdapter(FavoritesAdapterCallback adapterCallback) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(adapterCallback, "adapterCallback");
        this.adapterCallback = adapterCallback;
        this.selectedIds = new HashSet();
    }

    /**
     * Does nothing outside edit mode. Otherwise it replaces the selection rather than merging it,
     * so ids missing from set become unchecked. For example, with 5 rows and set {3}, rows 0–4
     * each get payload 2, and only the row whose bookmark id is 3 ends up checked.
     */
    public final void updateSelectedIds(Set set) {
        if (!this.editMode) return;
        selectedIds.clear();
        selectedIds.addAll(set);
        Integer payload = 2;
        // Payload 2 lets the payload-aware onBindViewHolder reset just the checkbox instead of
        // rebinding title, URL and favicon.
        notifyItemRangeChanged(0, getItemCount(), payload);
    }

    /**
     * Full bind, reached directly or from the payload variant when the payload list is empty or
     * holds an unrecognised value.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        FavoritesItemViewHolder holder = (FavoritesItemViewHolder) viewHolder;
        Bookmark item = (Bookmark) this.getItem(position);
        // Writes the position and the selection flag to the error log on every full bind; the row
        // itself is unaffected.
        StringBuilder sb = StringBuilderExt.buildLogLine("onBindViewHolder1: ", position, "   ");
        boolean contains = selectedIds.contains(Integer.valueOf(item.id));
        sb.append(contains);
        Log.e("xxxxxxxxxx", sb.toString());
        boolean isEditMode = this.editMode;
        boolean containsSelected = this.selectedIds.contains(Integer.valueOf(item.id));
        FavoritesAdapterCallback adapterCallback = this.adapterCallback;
        Intrinsics.checkNotNullParameter(adapterCallback, "adapterCallback");
        // bindItem runs before setChecked, so this item's checkbox listener is already attached
        // when the checked state is applied, and a real change in state reaches that new listener.
        holder.bindItem(item, isEditMode, adapterCallback);
        ItemFavoritesBinding binding = holder.binding;
        binding.checkbox.setChecked(containsSelected);
        // item.icon may be null or base64 text with an optional header; everything up to the last
        // comma is dropped before decoding, so for "head,body" only "body" is decoded.
        String base64Icon = item.icon;
        Bitmap decodedBitmap;
        if (base64Icon != null) {
            byte[] bytes;
            // Base64.decode throws IllegalArgumentException on malformed text; the catch turns
            // that into a null bitmap, as it does for a null icon.
            try {
                if (StringsKt.contains(base64Icon, ",", false)) {
                    bytes = Base64.decode((String) CollectionsKt.last(StringsKt.split(base64Icon, new String[]{","}, false, 0)), 0);
                    Intrinsics.checkNotNull(bytes);
                } else {
                    bytes = Base64.decode(base64Icon, 0);
                    Intrinsics.checkNotNull(bytes);
                }
                // BitmapFactory returns null for bytes it cannot decode, which also leads to the
                // default drawable below.
                decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                decodedBitmap = null;
            }
        } else {
            decodedBitmap = null;
        }

        // Both branches load through Coil with the favicon view as target, so the image shows up
        // after this method returns, not during it.
        if (decodedBitmap == null) {
            AppCompatImageView faviconView = binding.favicon;
            Intrinsics.checkNotNullExpressionValue(faviconView, "favicon");
            Integer placeholderResId = Integer.valueOf(R.drawable.icon_default_link);
            ImageLoader imageLoader = Coil.imageLoader(faviconView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(faviconView.getContext());
            requestBuilder.data(placeholderResId);
            requestBuilder.target(faviconView);
            ImageRequest imageRequest = requestBuilder.build();
            imageLoader.enqueue(imageRequest);
        } else {
            AppCompatImageView faviconView = binding.favicon;
            Intrinsics.checkNotNullExpressionValue(faviconView, "favicon");
            ImageLoader imageLoader = Coil.imageLoader(faviconView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(faviconView.getContext());
            requestBuilder.data(decodedBitmap);
            requestBuilder.target(faviconView);
            ImageRequest imageRequest = requestBuilder.build();
            imageLoader.enqueue(imageRequest);
        }

        binding.title.setText(item.title);
        binding.url.setText(item.url);
    }

    /**
     * Inflates with the parent so layout params resolve, but does not attach, since RecyclerView
     * attaches rows itself; viewType is ignored because there is one row type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemFavoritesBinding binding = ItemFavoritesBinding.inflate(inflater, parent, false);
        FavoritesItemViewHolder holder = new FavoritesItemViewHolder(binding);
        return holder;
    }

    /**
     * An empty payload list means a full rebind. Otherwise each payload is handled in turn: 1
     * rewires checkbox visibility, listener and click handler for the current editMode, and 2 only
     * resets the checked state from selectedIds.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
            return;
        }

        FavoritesItemViewHolder holder = (FavoritesItemViewHolder) viewHolder;
        Bookmark item = (Bookmark) this.getItem(position);
        StringBuilder sb = StringBuilderExt.buildLogLine("onBindViewHolder2: ", position, "   ");
        boolean contains = selectedIds.contains(Integer.valueOf(item.id));
        sb.append(contains);
        Log.e("xxxxxxxxxx", sb.toString());

        Iterator iterator = payloads.iterator();
        while (iterator.hasNext()) {
            Object payload = iterator.next();
            // Leaves the checked state as it is, so rows keep their current check marks while
            // switching modes.
            if (Intrinsics.areEqual(payload, 1)) {
                boolean isEditMode = this.editMode;
                holder.bindItem(item, isEditMode, this.adapterCallback);
            } else if (Intrinsics.areEqual(payload, 2)) {
                boolean containsSelected = this.selectedIds.contains(Integer.valueOf(item.id));
                holder.binding.checkbox.setChecked(containsSelected);
            } else {
                // Any other payload falls back to the full bind, once for each such payload in the
                // list.
                super.onBindViewHolder(viewHolder, position, payloads);
            }
        }
    }

    static {
        // No change payload is supplied, so a row whose contents differ is rebound in full.
        diffCallback = new DiffUtil.ItemCallback<Bookmark>() {
            @Override
            public boolean areItemsTheSame(Bookmark oldItem, Bookmark newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Same id means the same row, even if it moved in the list.
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(Bookmark oldItem, Bookmark newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Uses Bookmark.equals, so a difference in any compared field, such as a renamed
                // title, counts as changed.
                return Intrinsics.areEqual(oldItem, newItem);
            }
        };
    }
}
