/*
 * Forwards page events from a PagerGridLayoutManager to a dots indicator. onPagerIndexSelected
 * passes the newly selected page to the OnPageChangeListenerHelper. onPagerCountChanged shows or
 * hides the dots for the new page count and then redraws them. type decides how target is read: 0
 * means a BrowserFragment whose binding holds the indicator, and any other value means target is
 * itself a DotsIndicator, possibly null.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.databinding.FragmentBrowserBinding;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper;
import util.Extensions;
import kotlin.jvm.internal.Intrinsics;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;

public final class DotsPageChangeListener implements PagerGridLayoutManager.PagerChangedListener {
    public final int type;
    public final Object target;
    public final OnPageChangeListenerHelper pager;

    /**
     * The first argument is stored in target and the second in pager.
     */
    public DotsPageChangeListener(Object pager, OnPageChangeListenerHelper target, int type) {
        this.type = type;
        this.target = pager;
        this.pager = target;
    }

    @Override
    public final void onPagerIndexSelected(int prePagerIndex, int i9) {
        switch (this.type) {
            case 0:
                this.pager.onPageScrolled(i9, 0.0f);
                return;
            default:
                this.pager.onPageScrolled(i9, 0.0f);
                return;
        }
    }

    @Override
    public final void onPagerCountChanged(int i9) {
        switch (this.type) {
            case 0:
                // The fragment's binding is read at each event, so whichever binding is current is
                // used, and a null binding throws.
                BrowserFragment browserFragment = (BrowserFragment) this.target;
                FragmentBrowserBinding fragmentBrowserBinding = browserFragment.binding;
                if (fragmentBrowserBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DotsIndicator dotIndicator = fragmentBrowserBinding.dotIndicator;
                Intrinsics.checkNotNullExpressionValue(dotIndicator, "dotIndicator");
                // Dots are only shown when there is more than one page
                Extensions.setVisible(dotIndicator, i9 > 1);
                FragmentBrowserBinding fragmentBrowserBinding2 = browserFragment.binding;
                if (fragmentBrowserBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // refreshDots runs even when the dots are hidden, so they are already current when
                // shown again.
                fragmentBrowserBinding2.dotIndicator.refreshDots();
                return;

            default:
                // A null target is tolerated here: both steps are skipped and the event has no
                // effect.
                DotsIndicator dotsIndicator = (DotsIndicator) this.target;
                if (dotsIndicator != null) {
                    Extensions.setVisible(dotsIndicator, i9 > 1);
                }
                if (dotsIndicator != null) {
                    dotsIndicator.refreshDots();
                }
                return;
        }
    }
}
