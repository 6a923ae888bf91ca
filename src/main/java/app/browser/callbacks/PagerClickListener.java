/*
 * Click handler whose type chooses what a click does to target. Types 0 and 1 treat target as a
 * ViewPager2 and jump straight to the item after index. Any other type treats target as a
 * DotsIndicator and selects page index through its pager.
 */
package app.browser.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import kotlin.jvm.internal.Intrinsics;

public final class PagerClickListener implements View.OnClickListener {
    public final int type;
    public final ViewGroup target;
    public final int index;

    public PagerClickListener(ViewGroup viewGroup, int i9, int type) {
        this.type = type;
        this.target = viewGroup;
        this.index = i9;
    }

    @Override
    public final void onClick(View view) {
        int i9 = this.index;
        ViewGroup vg = this.target;
        switch (this.type) {
            case 0:
                ((ViewPager2) vg).setCurrentItem(i9 + 1, false);
                return;
            case 1:
                ((ViewPager2) vg).setCurrentItem(i9 + 1, false);
                return;
            default:
                DotsIndicator dotsClickListener = (DotsIndicator) vg;
                Intrinsics.checkNotNullParameter(dotsClickListener, "this$0");
                // Clicks do nothing while the dots are not clickable.
                if (dotsClickListener.getDotsClickable()) {
                    BaseDotsIndicator.Pager pager = dotsClickListener.getPager();
                    // A missing pager counts as zero pages, so the click is ignored. With 3 pages,
                    // index 3 is ignored and index 2 is selected with animation.
                    if (i9 < (pager != null ? pager.getCount() : 0)) {
                        BaseDotsIndicator.Pager pagerController = dotsClickListener.getPager();
                        Intrinsics.checkNotNull(pagerController);
                        pagerController.setCurrentItem(i9, true);
                    }
                }
                return;
        }
    }
}
