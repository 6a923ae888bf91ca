/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore), which no registry here serves.
 * A feed slot with a mediation rule (MediationRules) is filled by another network: the layer creates
 * that network's adapter loader by its class name, starts it with the slot, and hands each ad the
 * adapter reports back to the app as a TTFeedAd. render() asks the adapter's ad to render; its view,
 * render result, show, click and close reach the app's MediationExpressRenderListener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationRules;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.List;

final class MediatedFeedAd implements TTFeedAd, MediationGMAd.Events {

    /** The layer's "no adapter for this network" error. */
    static final int NO_ADAPTER = 40016;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void load(Context context, AdSlot slot, MediationRules.Rule rule, TTAdNative.FeedAdListener listener) {
        String className = MediationRules.FEED_ADAPTERS.get(rule.adn);
        MediationAdLoaderImpl loader;
        try {
            loader = (MediationAdLoaderImpl) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            MAIN.post(() -> listener.onError(NO_ADAPTER, "no adapter for " + rule.adn + ": " + className));
            return;
        }
        MediationAdSlotValueSet values = new MediationAdSlotValueSet(slot, rule.adnSlotId, rule.express);
        loader.start(context, values, new MediationAdLoaderImpl.Callback() {
            @Override
            public void onLoaded(List<MediationGMAd> ads) {
                List<TTFeedAd> list = new ArrayList<>();
                for (MediationGMAd ad : ads) list.add(new MediatedFeedAd(ad, rule.adn));
                MAIN.post(() -> listener.onFeedAdLoad(list));
            }

            @Override
            public void onFailed(int code, String msg) {
                MAIN.post(() -> listener.onError(code, msg));
            }
        });
    }

    private final MediationGMAd gmAd;
    private final String adn;
    private boolean destroyed;
    private View view;
    private MediationExpressRenderListener renderListener;

    private MediatedFeedAd(MediationGMAd gmAd, String adn) {
        this.gmAd = gmAd;
        this.adn = adn;
        gmAd.setEvents(this);
    }

    @Override
    public View getAdView() {
        if (view == null) view = gmAd.callAdapter(MediationGMAd.EXPRESS_VIEW, null, View.class);
        return view;
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager() {
            @Override
            public MediationAdEcpmInfo getBestEcpm() {
                // Both eCPM answers are fixed here, the rule's network with "100", whereas the SDK
                // reports the figures of the ad it actually loaded.
                return new MediationAdEcpmInfo(adn, "100");
            }

            @Override
            public MediationAdEcpmInfo getShowEcpm() {
                return new MediationAdEcpmInfo(adn, "100");
            }

            @Override
            public boolean isReady() {
                return !destroyed;
            }

            @Override
            public void destroy() {
                MediatedFeedAd.this.destroy();
            }
        };
    }

    /**
     * This stub ignores the dislike callback, so it is never called, unlike the SDK, which calls
     * it when the user picks a dislike reason.
     */
    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public void render() {
        gmAd.callAdapter(MediationGMAd.RENDER, null, Void.class);
    }

    @Override
    public void destroy() {
        if (!destroyed) gmAd.callAdapter(MediationGMAd.DESTROY, null, Void.class);
        destroyed = true;
    }

    @Override
    public void onShow() {
        if (renderListener != null) renderListener.onAdShow();
    }

    @Override
    public void onClick() {
        if (renderListener != null) renderListener.onAdClick();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        if (renderListener != null) renderListener.onRenderSuccess(getAdView(), width, height, false);
    }

    @Override
    public void onRenderFail(View v, int code, String msg) {
        if (renderListener != null) renderListener.onRenderFail(v != null ? v : getAdView(), msg, code);
    }
}
