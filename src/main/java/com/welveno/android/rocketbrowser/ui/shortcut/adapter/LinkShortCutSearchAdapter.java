/*
 * Fills rows of a shortcut search result list from ShortCut2 items, using the BaseQuickAdapter
 * library with a single layout. For each item it loads the icon with Coil and sets the name, the
 * link and the added state. Any of these views that the layout lacks is skipped.
 */
package com.welveno.android.rocketbrowser.ui.shortcut.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jsddx.cfspeedbrowser.R;

import coil.Coil;

import coil.ImageLoader;

import coil.request.ImageRequest;

import model.ShortCut2;

import kotlin.jvm.internal.Intrinsics;

public final class LinkShortCutSearchAdapter extends BaseQuickAdapter<ShortCut2, BaseViewHolder> {
    public LinkShortCutSearchAdapter() {
        super(R.layout.item_link_short_cut_search, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, ShortCut2 item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Each view is fetched with getViewOrNull, so a missing ID skips only that part of the row
        // and does not throw.
        ImageView icon = (ImageView) holder.getViewOrNull(R.id.icon);
        TextView title = (TextView) holder.getViewOrNull(R.id.title);
        TextView url = (TextView) holder.getViewOrNull(R.id.url);
        View add = holder.getViewOrNull(R.id.add);
        if (icon != null) {
            ImageLoader imageLoader = Coil.imageLoader(icon.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(icon.getContext());
            requestBuilder.data(item.icon);
            requestBuilder.target(icon);
            ImageRequest request = requestBuilder.build();
            // The icon loads asynchronously into the ImageView through the app-wide Coil loader.
            // item.icon is passed to Coil unchanged as the request data.
            imageLoader.enqueue(request);
        }

        if (title != null) {
            title.setText(item.name);
        }

        if (url != null) {
            url.setText(item.link);
        }

        if (add != null) {
            // The add view's selected state follows the item's added flag, so the layout can show
            // added and not-added items differently.
            add.setSelected(item.added);
        }

    }
}
