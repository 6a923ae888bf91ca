package androidx.core.content.res;

import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity;

/** Work posted to a view, told apart by kind; 1 turns the image preview to its first page. */
public final class ViewPostRunnable implements Runnable {
    private final int index;
    private final Object target;
    private final int kind;

    public ViewPostRunnable(int index, Object target, int kind) {
        this.index = index;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // false jumps straight to the page without the smooth-scroll animation.
        if (kind == 1) {
            ((ImagePreviewActivity) target).binding.viewPager.setCurrentItem(index, false);
        } else {
            // Any other kind fails when the view runs the work, not when it is posted.
            throw new IllegalArgumentException("posted work " + kind);
        }
    }
}
