/*
 * Fills rows of a recently used shortcut list from ShortCut2 items through BaseQuickAdapter with
 * one layout. It loads each icon with Coil and sets the name and added state. Unlike the search
 * rows, it shows no URL.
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

public final class RecentlyAdapter extends BaseQuickAdapter<ShortCut2, BaseViewHolder> {
    public RecentlyAdapter() {
        super(R.layout.item_recently, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, ShortCut2 item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Views are looked up null-tolerantly, so the layout may leave out any of them without
        // causing a crash.
        ImageView icon = (ImageView) holder.getViewOrNull(R.id.icon);
        TextView title = (TextView) holder.getViewOrNull(R.id.title);
        View add = holder.getViewOrNull(R.id.add);
        if (icon != null) {
            ImageLoader imageLoader = Coil.imageLoader(icon.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(icon.getContext());
            requestBuilder.data(item.icon);
            requestBuilder.target(icon);
            ImageRequest request = requestBuilder.build();
            // The request is queued on the shared Coil loader and the image fills the ImageView
            // when it arrives.
            imageLoader.enqueue(request);
        }

        if (title != null) {
            title.setText(item.name);
        }

        if (add != null) {
            // Selected state mirrors whether the shortcut is already added.
            add.setSelected(item.added);
        }

    }
}
