package app.ads;

import android.app.Activity;

/**
 * Executor task that shows an adapter's ad in an activity; type 2 is the Kuaishou reward video
 * (KsRewardVideoBridge).
 */
public final class ShowAdTask implements Runnable {

    public final int type;
    public final Object target;
    public final Activity activity;

    public ShowAdTask(int type, Object target, Activity activity) {
        this.type = type;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Other types do nothing; the activity is held until the task runs.
        if (type == 2) {
            ((KsRewardVideoBridge) target).showAd(activity);
        }
    }
}
