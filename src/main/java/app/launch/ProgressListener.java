package app.launch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener of ProgressHandler's progress animation: once the bar has been animated to the end
 * (100), the bar is reset and hidden (what 2).
 */
public final class ProgressListener extends AnimatorListenerAdapter {
    private final ProgressHandler handler;
    private boolean cancelled;

    public ProgressListener(ProgressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // An animator ended by cancel() still gets onAnimationEnd afterwards, and this flag keeps
        // a cancelled run from hiding the bar.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && handler.currentProgress >= 100) {
            handler.sendEmptyMessage(2);
        }
    }
}
