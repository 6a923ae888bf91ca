/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * The ad loader: no ad network is reachable, so every request is filled with a plain placeholder ad
 * (a solid coloured view), delivered on the main thread through the caller's listener as the SDK
 * does. Showing it fires the show callback, a tap on it the click callback; a splash closes after its
 * count-down, a full-screen/reward "video" after it has played (reward first), a feed ad stays.
 * A feed slot with a mediation rule is filled by that network's adapter instead (MediatedFeedAd), a
 * splash, full-screen or reward slot with one likewise (MediatedFullScreenAds).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.MediationRules;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Collections;

final class PlaceholderAdNative implements TTAdNative {

    /** How long a splash counts down and a video plays. */
    static final long PLAY_MILLIS = 3000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    /** One placeholder's mediation side: one network ("pangle"), a fixed eCPM (cents). */
    static final class Manager implements MediationBaseManager {
        private boolean destroyed;

        @Override
        public MediationAdEcpmInfo getBestEcpm() {
            return new MediationAdEcpmInfo("pangle", "100");
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return new MediationAdEcpmInfo("pangle", "100");
        }

        @Override
        public boolean isReady() {
            return !destroyed;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    static View placeholder(Context context, int color, Runnable onClick) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setContentDescription("ad");
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Full-screen placeholder over the activity's content, removed when the "video" ends. */
    static void playOver(Activity activity, int color, Runnable onShow, Runnable onClick, Runnable onEnd) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = placeholder(activity, color, onClick);
        content.addView(view, new FrameLayout.LayoutParams(-1, -1));
        onShow.run();
        MAIN.postDelayed(() -> {
            content.removeView(view);
            onEnd.run();
        }, PLAY_MILLIS);
    }

    static final class Splash implements CSJSplashAd {
        private final Manager manager = new Manager();
        private SplashAdListener listener;

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            container.addView(placeholder(container.getContext(), Color.rgb(0x1e, 0x88, 0xe5), () -> {
                if (listener != null) listener.onSplashAdClick(this);
            }), new ViewGroup.LayoutParams(-1, -1));
            if (listener != null) listener.onSplashAdShow(this);
            // Close type 2: the count-down ran out.
            MAIN.postDelayed(() -> {
                if (listener != null) listener.onSplashAdClose(this, 2);
            }, PLAY_MILLIS);
        }
    }

    static final class FullScreen implements TTFullScreenVideoAd {
        private final Manager manager = new Manager();
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            FullScreenVideoAdInteractionListener l = listener;
            if (l == null) return;
            playOver(activity, Color.rgb(0x43, 0xa0, 0x47), l::onAdShow, l::onAdVideoBarClick, () -> {
                l.onVideoComplete();
                l.onAdClose();
            });
        }
    }

    static final class Reward implements TTRewardVideoAd {
        private final Manager manager = new Manager();
        private RewardAdInteractionListener listener;

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            RewardAdInteractionListener l = listener;
            if (l == null) return;
            playOver(activity, Color.rgb(0xfb, 0x8c, 0x00), l::onAdShow, l::onAdVideoBarClick, () -> {
                l.onVideoComplete();
                // The reward amount and name are fixed here, whereas the SDK passes the reward set
                // up for the slot.
                l.onRewardVerify(true, 1, "reward", 0, "");
                l.onRewardArrived(true, 0, new android.os.Bundle());
                l.onAdClose();
            });
        }
    }

    static final class Feed implements TTFeedAd {
        private final Manager manager = new Manager();
        private final View view;
        private MediationExpressRenderListener renderListener;

        Feed(Context context) {
            view = placeholder(context, Color.rgb(0x8e, 0x24, 0xaa), () -> {
                if (renderListener != null) renderListener.onAdClick();
            });
            view.setMinimumHeight(200);
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }

        /**
         * The callback is dropped, so none of its methods ever fire here; the SDK calls it from
         * its dislike dialog.
         */
        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            this.renderListener = listener;
        }

        @Override
        public void render() {
            MAIN.post(() -> {
                if (renderListener == null) return;
                // Size and express flag are fixed here (width -1, height 200, express true),
                // whatever the slot asked for; the SDK reports the rendered ad's own size.
                renderListener.onRenderSuccess(view, -1f, 200f, true);
                renderListener.onAdShow();
            });
        }

        @Override
        public void destroy() {
            manager.destroy();
        }
    }

    /**
     * The timeout argument is ignored here: a placeholder splash load never times out, and
     * onSplashLoadFail and onSplashRenderFail are never called, unlike the SDK, which gives up
     * once the timeout passes.
     */
    @Override
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        MediationRules.Rule rule = MediationRules.forSlot(slot.getCodeId());
        if (rule != null) {
            MediatedFullScreenAds.loadSplash(context, slot, rule, listener);
            return;
        }
        MAIN.post(() -> {
            Splash ad = new Splash();
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        MediationRules.Rule rule = MediationRules.forSlot(slot.getCodeId());
        if (rule != null) {
            MediatedFullScreenAds.loadFullScreen(context, slot, rule, listener);
            return;
        }
        // Placeholder loads always succeed, so the listener's onError is never called here,
        // whereas the SDK reports a failed request through it.
        MAIN.post(() -> {
            FullScreen ad = new FullScreen();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MediationRules.Rule rule = MediationRules.forSlot(slot.getCodeId());
        if (rule != null) {
            MediatedFullScreenAds.loadReward(context, slot, rule, listener);
            return;
        }
        MAIN.post(() -> {
            Reward ad = new Reward();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        // A slot the mediation rules give to another network is loaded through its adapter.
        MediationRules.Rule rule = MediationRules.forSlot(slot.getCodeId());
        if (rule != null) {
            MediatedFeedAd.load(context, slot, rule, listener);
            return;
        }
        MAIN.post(() -> listener.onFeedAdLoad(Collections.singletonList(new Feed(context))));
    }
}
