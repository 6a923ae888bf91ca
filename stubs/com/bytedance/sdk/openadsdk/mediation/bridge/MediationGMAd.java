/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * The layer's side of one ad a network adapter loaded (the "GM bridge" an adapter gets from
 * MediationAdLoaderImpl.getGMBridge()): the adapter's ad attaches itself to it, pushes its values and
 * render results, and reports show (1008), click (1009), close/dislike (1014) through call(). The
 * layer asks the adapter's ad for its express view (EXPRESS_VIEW), to render (RENDER) and to be
 * destroyed (DESTROY) through callAdapter().
 * A full-screen adapter ad (MediationBaseAdBridge) registers itself with REGISTER ({ADAPTER: itself});
 * the layer then asks it to show (SHOW_AD with the activity under ACTIVITY, or a splash's container
 * under CONTAINER) and whether it is ready (IS_READY); it reports besides show, click and close the
 * end of its video (VIDEO_COMPLETE) and the reward (REWARD).
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;

public final class MediationGMAd implements Bridge, Caller {
    public static final int SHOW = 1008;
    public static final int CLICK = 1009;
    public static final int CLOSE = 1014;
    public static final int LEFT_APP = 1016;
    public static final int EXPRESS_VIEW = 6081;
    public static final int RENDER = 6083;
    public static final int DESTROY = 8109;
    public static final int VIDEO_COMPLETE = 1012;
    public static final int REWARD = 1019;
    public static final int SHOW_AD = 8113;
    public static final int IS_READY = 8121;
    public static final int REGISTER = 8128;
    public static final int ADAPTER = 8035;
    public static final int ACTIVITY = 20033;
    public static final int CONTAINER = 20035;

    /** What the layer's ad object hears from the adapter. */
    public interface Events {
        void onShow();

        void onClick();

        void onClose();

        void onRenderSuccess(float width, float height);

        void onRenderFail(View view, int code, String msg);

        default void onVideoComplete() {
        }

        default void onReward() {
        }
    }

    private MediationNativeAd adapterAd;
    private Bridge adapterBridge;
    private ValueSet nativeValues;
    private Events events;

    public void attach(MediationNativeAd ad) {
        adapterAd = ad;
    }

    public void setNativeValues(ValueSet values) {
        nativeValues = values;
    }

    public ValueSet getNativeValues() {
        return nativeValues;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    public Events getEvents() {
        return events;
    }

    public <T> T callAdapter(int type, ValueSet args, Class<T> returnType) {
        if (adapterAd != null) return adapterAd.call(type, args, returnType);
        return adapterBridge == null ? MediationValueUtil.checkClassType(returnType) : adapterBridge.call(type, args, returnType);
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> returnType) {
        if (type == REGISTER && args != null) adapterBridge = args.objectValue(ADAPTER, Bridge.class);
        Events e = events;
        if (e != null) {
            if (type == SHOW) e.onShow();
            else if (type == CLICK) e.onClick();
            else if (type == CLOSE) e.onClose();
            else if (type == VIDEO_COMPLETE) e.onVideoComplete();
            else if (type == REWARD) e.onReward();
        }
        return MediationValueUtil.checkClassType(returnType);
    }

    @Override
    public ValueSet values() {
        return nativeValues;
    }
}
