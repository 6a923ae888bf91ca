/*
 * Shows one row per shortcut category, each with a title, a toggle button and a nested five-column
 * grid of that category's links. Item rows are inflated and their views checked in
 * onCreateViewHolder, then wrapped in a holder that keeps the binding. On bind, the row's nested
 * RecyclerView gets its adapter, layout manager and spacing once, and then receives the category's
 * shortcut list every time. The one LinkItemCallback given to the constructor is shared by every
 * nested adapter.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.repository.uidata.ShortCutUIData;
import com.welveno.android.rocketbrowser.databinding.ItemLinkShortCutBinding;
import com.jsddx.cfspeedbrowser.R;

import e3.LinkItemCallback;

import java.util.List;

import model.ShortCut2;

import util.ShortCutViewsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LinkShortCutAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback<ShortCutUIData> diffCallback = new DiffUtil.ItemCallback<ShortCutUIData>() {
        @Override
        public final boolean areContentsTheSame(ShortCutUIData oldItem, ShortCutUIData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Full equality decides whether a row that DiffUtil has matched by category id must be
            // rebound. For example, the same category with one more link is kept in place but
            // rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(ShortCutUIData oldItem, ShortCutUIData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Items of the same category are the same item
            return oldItem.getCategory().id == newItem.getCategory().id;
        }
    };

    /**
     * Passed to each nested LinkItemAdapter created in onBindViewHolder, so all rows report link
     * interactions to the same receiver.
     */
    public final LinkItemCallback linkItemCallback;

    // Callback for handling link item interactions
    public LinkShortCutAdapter(LinkItemCallback linkItemCallback) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(linkItemCallback, "linkItemCallback");
        this.linkItemCallback = linkItemCallback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LinkShortCutAdapter.LinkShortCutViewHolder vh = (LinkShortCutAdapter.LinkShortCutViewHolder) holder;
        Intrinsics.checkNotNullParameter(vh, "holder");
        Object item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ShortCutUIData data = (ShortCutUIData) item;
        LinkItemCallback linkItemCallback = this.linkItemCallback;
        Intrinsics.checkNotNullParameter(linkItemCallback, "linkItemCallback");
        ItemLinkShortCutBinding binding = vh.binding;
        // The holder's nested adapter is still unset only on the first bind of a new holder. A
        // recycled holder already has one.
        RecyclerView.Adapter currentAdapter = binding.recyclerView.getAdapter();
        LinkItemAdapter childAdapter = currentAdapter instanceof LinkItemAdapter ? (LinkItemAdapter) currentAdapter : null;
        RecyclerView recyclerView = binding.recyclerView;
        // Setup happens only in this branch so that rebinding a recycled holder does not stack
        // another item decoration or replace the grid.
        if (childAdapter == null) {
            recyclerView.setAdapter(new LinkItemAdapter(linkItemCallback));
            // Five links per row of the grid.
            recyclerView.setLayoutManager(new GridLayoutManager(vh.itemView.getContext(), 5));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // 16dp above and below each link item
                @Override
                public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    Intrinsics.checkNotNullParameter(outRect, "outRect");
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    Intrinsics.checkNotNullParameter(state, "state");
                    Context context = vh.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    float spacing = 16;
                    // Converts 16dp to pixels and truncates. At density 2.75 this gives 44 px, and
                    // at density 1.33 it gives 21 px (21.28 truncated).
                    outRect.top = (int) (context.getResources().getDisplayMetrics().density * spacing);
                    Context bottomContext = vh.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(bottomContext, "getContext(...)");
                    outRect.bottom = (int) (spacing * bottomContext.getResources().getDisplayMetrics().density);
                }
            });
        }

        List<ShortCut2> shortCutList = data.getShortCutList();
        Intrinsics.checkNotNullParameter(shortCutList, "list");
        LinkItemAdapter listAdapter = null;
        // Reads the adapter again after the setup branch, so this finds the adapter on the first
        // bind as well as on later ones.
        currentAdapter = recyclerView.getAdapter();
        if (currentAdapter instanceof LinkItemAdapter) {
            listAdapter = (LinkItemAdapter) currentAdapter;
        }

        if (listAdapter != null) {
            // The list is submitted on every bind, so a recycled holder shows this category's
            // links and not those of the row it last displayed.
            listAdapter.submitList(shortCutList);
        }

        String categoryName = data.getCategory().name;
        binding.title.setText(categoryName);
        View btnToggle = binding.btnToggle;
        // Every bind puts the toggle back in its selected state and selects all nested items,
        // whatever the user toggled before the holder was recycled.
        btnToggle.setSelected(true);
        ShortCutViewsKt.selectAll(recyclerView, true);
        // The click handler is set again on each bind and is tied to this holder.
        extensions.OnClickKt.onClick(btnToggle, new ExpandSelectionClick(vh));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link_short_cut, parent, false);
        // missingId always holds the ID being looked up. If a view is absent, the exception names
        // the first one not found, in the order btn_toggle, recycler_view, title. For example, if
        // the toggle is found but the RecyclerView is not, the message names recycler_view.
        int missingId = R.id.btn_toggle;
        AppCompatImageButton toggleButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.btn_toggle);
        if (toggleButton != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.title;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    ItemLinkShortCutBinding binding = new ItemLinkShortCutBinding((ConstraintLayout) view, toggleButton,
                            recyclerView, title);
                    return new LinkShortCutAdapter.LinkShortCutViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A layout without all three views fails here when the row is created, not later during a
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        LinkShortCutAdapter.LinkShortCutViewHolder vh = (LinkShortCutAdapter.LinkShortCutViewHolder) holder;
        Intrinsics.checkNotNullParameter(vh, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The base adapter passes payload binds on to the two-argument onBindViewHolder, so a bind
        // with payloads does the full bind above.
        super.onBindViewHolder(vh, position, payloads);
    }

    /**
     * Keeps the binding so that binds reach the title, toggle and nested list without looking up
     * views again.
     */
    public static final class LinkShortCutViewHolder extends RecyclerView.ViewHolder {
        public final ItemLinkShortCutBinding binding;

        public LinkShortCutViewHolder(ItemLinkShortCutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
