/*
 * Lets a dots indicator drive the browser fragment's paged grid by mapping each
 * BaseDotsIndicator.Pager call onto the fragment's PagerGridLayoutManager. Every method reads the
 * manager from the fragment at call time, so it follows whatever manager the fragment currently
 * holds. Each method throws UninitializedPropertyAccessException while that field is null. Page
 * events flow back to the indicator through the DotsPageChangeListener installed by
 * addOnPageChangeListener, and removeOnPageChangeListener clears it again.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserPagerControl implements BaseDotsIndicator.Pager {
    public final BrowserFragment this$0;

    public BrowserPagerControl(BrowserFragment browserFragment) {
        this.this$0 = browserFragment;
    }

    @Override
    public final void addOnPageChangeListener(OnPageChangeListenerHelper pageScrollListener) {
        BrowserFragment browserFragment = this.this$0;
        PagerGridLayoutManager pagerGridLayoutManager = browserFragment.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerGridLayoutManager");
            throw null;
        }
        // Type 0 makes the listener treat the fragment as its target, so page-count changes also
        // update the fragment's own dot indicator view.
        pagerGridLayoutManager.setPagerChangedListener(new DotsPageChangeListener(browserFragment, pageScrollListener, 0));
    }

    @Override
    public final int getCurrentItem() {
        PagerGridLayoutManager pagerGridLayoutManager = this.this$0.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerGridLayoutManager");
            throw null;
        }
        // Reports the current page index, not an item position.
        return pagerGridLayoutManager.getCurrentPagerIndex();
    }

    @Override
    public final void setCurrentItem(int i9, boolean smoothScroll) {
        PagerGridLayoutManager pagerGridLayoutManager = this.this$0.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerGridLayoutManager");
            throw null;
        }
        // i9 is a page index, in the same units as getCount and getCurrentItem.
        pagerGridLayoutManager.scrollToPagerIndex(i9);
    }

    @Override
    public final boolean isNotEmpty() {
        PagerGridLayoutManager pagerGridLayoutManager = this.this$0.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerGridLayoutManager");
            throw null;
        }
        // Based on item count, so a single item on one page already counts as not empty.
        return pagerGridLayoutManager.getItemCount() > 0;
    }

    @Override
    public final void removeOnPageChangeListener() {
        PagerGridLayoutManager pagerGridLayoutManager = this.this$0.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerGridLayoutManager");
            throw null;
        }
        // Passing null detaches the listener that addOnPageChangeListener set.
        pagerGridLayoutManager.setPagerChangedListener(null);
    }

    @Override
    public final int getCount() {
        PagerGridLayoutManager pagerGridLayoutManager = this.this$0.pagerGridLayoutManager;
        if (pagerGridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerGridLayoutManager");
            throw null;
        }
        // Counts pages rather than items, matching the page indices used by the other methods.
        return pagerGridLayoutManager.getPagerCount();
    }
}
