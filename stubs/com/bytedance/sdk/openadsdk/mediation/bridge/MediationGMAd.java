/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore, com.bytedance.sdk.openadsdk.mediation),
 * which no registry here serves.
 * The layer's side of one ad a network adapter loaded (the "GM bridge" an adapter gets from
 * MediationAdLoaderImpl.getGMBridge()): the adapter's ad attaches itself to it, pushes its values and
 * render results, and reports show (1008), click (1009), close/dislike (1014) through call(). The
 * layer asks the adapter's ad for its express view (EXPRESS_VIEW), to render (RENDER) and to be
 * destroyed (DESTROY) through callAdapter().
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

    /** What the layer's ad object hears from the adapter. */
    public interface Events {
        void onShow();

        void onClick();

        void onClose();

        void onRenderSuccess(float width, float height);

        void onRenderFail(View view, int code, String msg);
    }

    private MediationNativeAd adapterAd;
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
        return adapterAd == null ? MediationValueUtil.checkClassType(returnType) : adapterAd.call(type, args, returnType);
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> returnType) {
        Events e = events;
        if (e != null) {
            if (type == SHOW) e.onShow();
            else if (type == CLICK) e.onClick();
            else if (type == CLOSE) e.onClose();
        }
        return MediationValueUtil.checkClassType(returnType);
    }

    @Override
    public ValueSet values() {
        return nativeValues;
    }
}
