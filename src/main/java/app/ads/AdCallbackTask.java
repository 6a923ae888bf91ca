package app.ads;

/**
 * Executor task for an adapter's ad; type 6 releases the Kuaishou reward video of a
 * KsRewardVideoBridge (listener removed before the reference is dropped).
 */
public final class AdCallbackTask implements Runnable {

    public final Object target;
    public final int type;

    public AdCallbackTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        // Other types do nothing.
        if (type == 6) {
            KsRewardVideoBridge bridge = (KsRewardVideoBridge) target;
            // Checked first, so running twice, or before any ad was loaded, does nothing.
            if (bridge.rewardVideoAd != null) {
                bridge.rewardVideoAd.setRewardAdInteractionListener(null);
                bridge.rewardVideoAd = null;
            }
        }
    }
}
