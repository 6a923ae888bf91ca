/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * Base of a network adapter's native/feed ad: it attaches to the layer's ad (the GM bridge), pushes
 * its values and render results there, and answers the layer's calls in call().
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.native_ad;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;

public abstract class MediationNativeAd implements Bridge {
    private final MediationAdLoaderImpl adLoader;
    private final MediationGMAd gmAd;

    public MediationNativeAd(MediationAdLoaderImpl loader, Bridge gmBridge) {
        adLoader = loader;
        gmAd = gmBridge instanceof MediationGMAd ? (MediationGMAd) gmBridge : null;
        if (gmAd != null) gmAd.attach(this);
    }

    public void notifyNativeValue(ValueSet values) {
        if (gmAd != null) gmAd.setNativeValues(values);
    }

    public void notifyRenderSuccess(float width, float height) {
        if (gmAd != null && gmAd.getEvents() != null) gmAd.getEvents().onRenderSuccess(width, height);
    }

    public void notifyRenderFail(View view, int code, String msg) {
        if (gmAd != null && gmAd.getEvents() != null) gmAd.getEvents().onRenderFail(view, code, msg);
    }

    public boolean isClientBidding() {
        return adLoader != null && adLoader.isClientBidding();
    }

    /** The layer never plays a network's video in its own player here. */
    public boolean isUseCustomVideo() {
        return false;
    }

    public void notifyOnShowAd() {
        if (gmAd != null) gmAd.call(MediationGMAd.SHOW, null, Void.class);
    }

    public void notifyOnClickAd() {
        if (gmAd != null) gmAd.call(MediationGMAd.CLICK, null, Void.class);
    }

    public void notifyOnDismiss() {
        if (gmAd != null) gmAd.call(MediationGMAd.CLOSE, null, Void.class);
    }

    /** Video play state of the ad, as the network reports it (the layer keeps the last one). */
    public void notifyVideoState(String state) {
        videoState = state;
    }

    public String getVideoState() {
        return videoState;
    }

    private String videoState = "idle";

    /** Takes a view out of its parent, so it can be added elsewhere. */
    protected static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }
}
