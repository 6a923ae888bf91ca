/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * Loads ads for a scene (slot).
 */
package com.kwad.sdk.api;

import java.util.List;

/**
 * This stub declares only five load calls; the real KsLoadManager has more, such as
 * loadFullScreenVideoAd.
 */
public interface KsLoadManager {

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    void loadConfigFeedAd(KsScene scene, FeedAdListener listener);

    void loadNativeAd(KsScene scene, NativeAdListener listener);

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);
}
