/*
 * Main-looper Handler that animates a ProgressBar from messages. what 1 shows the bar and animates
 * it to arg1 over arg2 milliseconds, replacing any running animation; what 2 resets progress to 0
 * and hides the bar. Other what codes are ignored.
 */
package app.launch;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressHandler extends Handler {
    /**
     * The last target and duration received; a reset message zeroes both.
     */
    public int currentProgress;
    public ObjectAnimator animator;
    public final ProgressBar progressBar;
    public int animationDurationMs;

    public ProgressHandler(ProgressBar progressBar) {
        // Bound to the main looper, so the ProgressBar is always touched on the UI thread,
        // whatever thread posts the message.
        super(Looper.getMainLooper());
        this.progressBar = progressBar;
    }

    @Override
    public final void handleMessage(Message msg) {

        ObjectAnimator animator;
        Intrinsics.checkNotNullParameter(msg, "msg");
        int what;
        switch (what = msg.what) {
            case 1 -> {
                this.currentProgress = msg.arg1;
                this.animationDurationMs = msg.arg2;
                this.progressBar.setVisibility(View.VISIBLE);
                animator = this.animator;
                // Cancelling first keeps two animators from writing the progress property at once.
                if (animator != null && animator.isRunning()) {
                    animator = this.animator;
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                // Given a single value, ofInt animates from the bar's current progress, for
                // example from 30 to 100 over arg2 ms.
                animator = ObjectAnimator.ofInt(this.progressBar, "progress", this.currentProgress);
                animator.setDuration(this.animationDurationMs);
                animator.addListener(new ProgressListener(this));
                this.animator = animator;
                animator.start();
            }
            case 2 -> {
                this.currentProgress = 0;
                this.animationDurationMs = 0;

                this.progressBar.setProgress(0);
                this.progressBar.setVisibility(View.GONE);

                animator = this.animator;
                if (animator != null && animator.isRunning()) {
                    animator = this.animator;
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                // This replacement animator is stored but never started, so a later what 1 finds
                // it not running and skips cancelling.
                animator = ObjectAnimator.ofInt(this.progressBar, "progress", 0);
                animator.setDuration(0L);
                animator.removeAllListeners();
                this.animator = animator;
            }
        }
    }


}
