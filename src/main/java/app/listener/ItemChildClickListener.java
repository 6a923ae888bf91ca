/*
 * Redeclares the library's child-click callback with a raw BaseQuickAdapter, receiving the clicked
 * child view and its position.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

}
