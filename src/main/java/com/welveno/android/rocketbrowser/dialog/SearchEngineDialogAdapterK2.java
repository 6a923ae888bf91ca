/*
 * Binds search engine entries into rows of the item_search_engine_k2 layout for a dialog list. For
 * each row it shows the icon and title, ticks the checkbox from the engine's preferred flag, and
 * loads the engine's icon with Coil. Items that are not SearchEngine objects are accepted but
 * leave the row's views untouched.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welveno.android.rocketbrowser.views.SkinCheckBox;
import com.jsddx.cfspeedbrowser.R;

import app.dialog.click.SearchEngineDialogs;

import coil.Coil;

import coil.ImageLoader;

import coil.request.ImageRequest;

import model.SearchEngine;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEngineDialogAdapterK2 extends BaseQuickAdapter<Object, BaseViewHolder> {
    public SearchEngineDialogAdapterK2() {
        // Starts with no data list; rows are supplied later through the adapter's own list
        // methods.
        super(R.layout.item_search_engine_k2, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getViewOrNull(R.id.bg);
        ImageView iconView = (ImageView) holder.getViewOrNull(R.id.icon);
        TextView titleView = (TextView) holder.getViewOrNull(R.id.title);
        SkinCheckBox checkBox = (SkinCheckBox) holder.getViewOrNull(R.id.checkbox);
        // Only SearchEngine items are bound, so a recycled row given any other item keeps whatever
        // text, icon and check state it last showed.
        if (item instanceof SearchEngine) {
            if (iconView != null) {
                iconView.setVisibility(0);
            }
            if (titleView != null) {
                titleView.setVisibility(0);
            }
            if (checkBox != null) {
                checkBox.setChecked(((SearchEngine) item).preferred);
            }
            if (iconView != null) {
                SearchEngine engine = (SearchEngine) item;
                // Engine ids with no entry in engineIcons fall back to the generic icon_search
                // drawable, so every engine still gets an icon.
                Integer iconRes = SearchEngineDialogs.engineIcons.get(engine.id, R.drawable.icon_search);
                ImageLoader loader = Coil.imageLoader(iconView.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(iconView.getContext());
                builder.data(iconRes);
                builder.target(iconView);
                // The request is queued rather than run in place, so the icon appears after
                // convert returns.
                loader.enqueue(builder.build());
            }
            if (titleView != null) {
                titleView.setText(((SearchEngine) item).name);
            }
        }
    }
}
