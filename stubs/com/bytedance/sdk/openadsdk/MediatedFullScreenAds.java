/*
 * Stand-in for the Pangle/CSJ ad SDK's mediation layer (GroMore), which no registry here serves.
 * A reward video, full-screen/interstitial or splash slot with a mediation rule (MediationRules) is
 * filled by another network, as a feed slot is (MediatedFeedAd): the layer creates that network's
 * adapter loader by class name, starts it with the slot, and hands the ad the adapter reports back
 * to the app as a TTRewardVideoAd, TTFullScreenVideoAd or CSJSplashAd. Showing it asks the adapter's
 * ad to show (MediationGMAd.SHOW_AD); its show, click, video end, reward and close reach the app's
 * listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationRules;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;
import java.util.Map;

final class MediatedFullScreenAds {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MediatedFullScreenAds() {
    }

    interface Result {
        void onLoaded(MediationGMAd ad);

        void onFailed(int code, String msg);
    }

    /** Loads the slot through the rule's adapter; the outcome reaches the result on the main thread. */
    static void load(Context context, AdSlot slot, MediationRules.Rule rule, Map<String, String> adapters, Result result) {
        String className = adapters.get(rule.adn);
        MediationAdLoaderImpl loader;
        try {
            loader = (MediationAdLoaderImpl) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            MAIN.post(() -> result.onFailed(MediatedFeedAd.NO_ADAPTER, "no adapter for " + rule.adn + ": " + className));
            return;
        }
        MediationAdSlotValueSet values = new MediationAdSlotValueSet(slot, rule.adnSlotId, rule.express);
        loader.start(context, values, new MediationAdLoaderImpl.Callback() {
            @Override
            public void onLoaded(List<MediationGMAd> ads) {
                if (ads.isEmpty()) MAIN.post(() -> result.onFailed(80001, "no ad"));
                else MAIN.post(() -> result.onLoaded(ads.get(0)));
            }

            @Override
            public void onFailed(int code, String msg) {
                MAIN.post(() -> result.onFailed(code, msg));
            }
        });
    }

    static void loadReward(Context context, AdSlot slot, MediationRules.Rule rule, TTAdNative.RewardVideoAdListener listener) {
        load(context, slot, rule, MediationRules.REWARD_ADAPTERS, new Result() {
            @Override
            public void onLoaded(MediationGMAd ad) {
                Reward reward = new Reward(ad, rule.adn);
                listener.onRewardVideoAdLoad(reward);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(reward);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    static void loadFullScreen(Context context, AdSlot slot, MediationRules.Rule rule, TTAdNative.FullScreenVideoAdListener listener) {
        load(context, slot, rule, MediationRules.FULL_SCREEN_ADAPTERS, new Result() {
            @Override
            public void onLoaded(MediationGMAd ad) {
                FullScreen full = new FullScreen(ad, rule.adn);
                listener.onFullScreenVideoAdLoad(full);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(full);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    static void loadSplash(Context context, AdSlot slot, MediationRules.Rule rule, TTAdNative.CSJSplashAdListener listener) {
        load(context, slot, rule, MediationRules.SPLASH_ADAPTERS, new Result() {
            @Override
            public void onLoaded(MediationGMAd ad) {
                Splash splash = new Splash(ad, rule.adn);
                listener.onSplashLoadSuccess(splash);
                listener.onSplashRenderSuccess(splash);
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onSplashLoadFail(new CSJAdError(code, msg));
            }
        });
    }

    /** The layer's side of one mediated ad: its manager and the adapter events it hears. */
    abstract static class Base implements MediationGMAd.Events {
        final MediationGMAd gmAd;
        final String adn;
        private boolean destroyed;

        Base(MediationGMAd gmAd, String adn) {
            this.gmAd = gmAd;
            this.adn = adn;
            gmAd.setEvents(this);
        }

        public MediationBaseManager getMediationManager() {
            return new MediationBaseManager() {
                @Override
                public MediationAdEcpmInfo getBestEcpm() {
                    // The eCPM info is fixed in this stub, the rule's network with "100", whereas
                    // the SDK reports the loaded ad's own figures.
                    return new MediationAdEcpmInfo(adn, "100");
                }

                @Override
                public MediationAdEcpmInfo getShowEcpm() {
                    return new MediationAdEcpmInfo(adn, "100");
                }

                @Override
                public boolean isReady() {
                    return !destroyed && gmAd.callAdapter(MediationGMAd.IS_READY, null, MediationConstant.AdIsReadyStatus.class)
                            == MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }

                @Override
                public void destroy() {
                    if (!destroyed) gmAd.callAdapter(MediationGMAd.DESTROY, null, Void.class);
                    destroyed = true;
                }
            };
        }

        void show(int key, Object where) {
            gmAd.callAdapter(MediationGMAd.SHOW_AD, MediationValueSetBuilder.create().add(key, where).build(), Void.class);
        }

        @Override
        public void onRenderSuccess(float width, float height) {
        }

        @Override
        public void onRenderFail(View view, int code, String msg) {
        }
    }

    static final class Reward extends Base implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        Reward(MediationGMAd gmAd, String adn) {
            super(gmAd, adn);
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            show(MediationGMAd.ACTIVITY, activity);
        }

        @Override
        public void onShow() {
            if (listener != null) listener.onAdShow();
        }

        @Override
        public void onClick() {
            if (listener != null) listener.onAdVideoBarClick();
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) listener.onVideoComplete();
        }

        @Override
        public void onReward() {
            if (listener == null) return;
            // This stub always reports the reward as verified, amount 1 and name "reward", whereas
            // the SDK passes the real verification result and the reward set up for the slot.
            listener.onRewardVerify(true, 1, "reward", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
        }

        @Override
        public void onClose() {
            if (listener != null) listener.onAdClose();
        }
    }

    static final class FullScreen extends Base implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        FullScreen(MediationGMAd gmAd, String adn) {
            super(gmAd, adn);
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            show(MediationGMAd.ACTIVITY, activity);
        }

        @Override
        public void onShow() {
            if (listener != null) listener.onAdShow();
        }

        @Override
        public void onClick() {
            if (listener != null) listener.onAdVideoBarClick();
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) listener.onVideoComplete();
        }

        @Override
        public void onClose() {
            if (listener != null) listener.onAdClose();
        }
    }

    static final class Splash extends Base implements CSJSplashAd {
        private SplashAdListener listener;

        Splash(MediationGMAd gmAd, String adn) {
            super(gmAd, adn);
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            show(MediationGMAd.CONTAINER, container);
        }

        @Override
        public void onShow() {
            if (listener != null) listener.onSplashAdShow(this);
        }

        @Override
        public void onClick() {
            if (listener != null) listener.onSplashAdClick(this);
        }

        /** Close type 2: the count-down ran out. */
        @Override
        public void onClose() {
            if (listener != null) listener.onSplashAdClose(this, 2);
        }
    }
}
