/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * Base of a network adapter's loader. The layer creates the adapter by its class name (see
 * MediationRules), then start()s it; the adapter loads from its network in realLoader() and reports
 * back with notifyAdSuccess/notifyAdFailed.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.ArrayList;
import java.util.List;

public abstract class MediationAdLoaderImpl {

    /** How the layer hears the outcome of one load. */
    public interface Callback {
        void onLoaded(List<MediationGMAd> ads);

        void onFailed(int code, String msg);
    }

    private String adnId;
    private Callback callback;

    public final void start(Context context, MediationAdSlotValueSet slot, Callback callback) {
        this.adnId = slot.getADNId();
        this.callback = callback;
        realLoader(context, slot);
    }

    protected abstract void realLoader(Context context, MediationAdSlotValueSet slot);

    public String getAdnId() {
        return adnId;
    }

    /** A new layer-side ad for the next ad this adapter loads. */
    public Bridge getGMBridge() {
        return new MediationGMAd();
    }

    public void notifyAdSuccess(List<Bridge> ads) {
        List<MediationGMAd> list = new ArrayList<>();
        for (Bridge b : ads) {
            if (b instanceof MediationGMAd) list.add((MediationGMAd) b);
        }
        if (callback != null) callback.onLoaded(list);
    }

    public void notifyAdFailed(int code, String msg) {
        if (callback != null) callback.onFailed(code, msg);
    }

    public boolean isClientBidding() {
        return false;
    }

    public boolean isMultiBidding() {
        return false;
    }

    public boolean isServerBidding() {
        return false;
    }

    public String getAdm() {
        return null;
    }
}
