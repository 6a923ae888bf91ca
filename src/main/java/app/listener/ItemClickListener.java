/*
 * Callback for a tap on a BaseQuickAdapter item, given its view and position.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);

}
