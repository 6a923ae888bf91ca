// Stand-in for XMarqueeView (com.stx.xmarqueeview, sfsheng0322/XMarqueeView, not served by the registry):
// a ViewFlipper showing the adapter's items [itemCount] at a time, flipping to the next group every
// few seconds; rebuilt whenever the adapter's data changes.
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper implements XMarqueeViewAdapter.OnDataChangedListener {
    private XMarqueeViewAdapter<?> adapter;
    private int itemCount = 1;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = Math.max(itemCount, 1);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        build();
    }

    @Override
    public void onChanged() {
        build();
    }

    private void build() {
        stopFlipping();
        removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        for (int start = 0; start < count; start += itemCount) {
            LinearLayout group = new LinearLayout(getContext());
            group.setOrientation(LinearLayout.VERTICAL);
            for (int i = start; i < Math.min(start + itemCount, count); i++) {
                View view = adapter.onCreateView(this);
                group.addView(view);
                adapter.onBindView(group, view, i);
            }
            addView(group);
        }
        if (getChildCount() > 1) startFlipping();
    }
}
