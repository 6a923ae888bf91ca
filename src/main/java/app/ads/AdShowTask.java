/*
 * Defers binding a native ad's views to the activity's container. When run, kind 0 casts the
 * primary bridge to the Ks adapter and every other kind to the general native adapter. Both
 * receive extra info built from the secondary bridge.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.List;

public final class AdShowTask implements Runnable {
    public final int kind;
    public final Bridge primary;
    public final Activity activity;
    public final ViewGroup container;
    public final List items;
    public final List extras;
    public final Bridge secondary;

    @Override 
    public final void run() {
        int kind = this.kind;
        Bridge secondary = this.secondary;
        Bridge primary = this.primary;
        switch (kind) {
            case 0:
                ((KsNativeAdAdapter) primary).bindNativeViews(activity, container, items, extras, BidUtils.getExtraInfo(secondary));
                return;
            default:
                ((NativeAdAdapter) primary).bindViews(activity, container, items, extras, BidUtils.getExtraInfo(secondary));
                return;
        }
    }

    /**
     * All fields are fixed at construction; a kind other than 0 requires a NativeAdAdapter
     * primary.
     */
    public AdShowTask(Bridge primary, Activity activity, ViewGroup container, List items, List extras, Bridge secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.activity = activity;
        this.container = container;
        this.items = items;
        this.extras = extras;
        this.secondary = secondary;
    }
}
