/*
 * Lists user agents by name and shows a check icon only on the row whose layout position equals
 * selectedPosition.
 */
package com.welveno.android.rocketbrowser.ui.browser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jsddx.cfspeedbrowser.R;

import model.UserAgent;

public final class UaSetCenterAdapter extends BaseQuickAdapter<UserAgent, BaseViewHolder> {
    /**
     * Layout position of the checked row; it starts at 0, so the first row shows checked until the
     * caller sets another value.
     */
    public int selectedPosition;

    public UaSetCenterAdapter() {
        super(R.layout.item_us_set_center, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, UserAgent item) {
        holder.setText(R.id.tv_title, item.name);
        holder.setVisible(R.id.iv_item_us_set_center_check, selectedPosition == holder.getLayoutPosition());
    }
}
