/*
 * Declares lifecycle callbacks for an interstitial or full-screen ad on top of ICommonAdListener.
 * They cover load, caching, show, click, close, leaving the application, reward verification, and
 * video completion, skip and error. Each callback has an empty default body, so an implementation
 * overrides only the events it cares about.
 */
package com.welveno.ad.listener;

public interface InterstitialFullAdListener extends ICommonAdListener {

    /**
     * Static counterparts of the defaults, each taking the listener as its first parameter. All
     * the interstitial-specific ones are empty. Only onAdPeekFromPool, onBeforeAdRequest and
     * onRequestExceedLimit delegate to ICommonAdListener.DefaultImpls, so changing the common
     * defaults changes these three as well.
     */
    public static final class DefaultImpls {
        public static void onAdPeekFromPool(InterstitialFullAdListener interstitialFullAdListener) {
            ICommonAdListener.DefaultImpls.onAdPeekFromPool(interstitialFullAdListener);
        }

        public static void onAdLeftApplication(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onAdOpened(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onInterstitialFullAdLoad(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onInterstitialFullCached(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onInterstitialFullClick(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onInterstitialFullClosed(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onInterstitialFullLoadFail(InterstitialFullAdListener interstitialFullAdListener, int i, String msg) {
        }

        public static void onInterstitialFullShow(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onInterstitialFullShowFail(InterstitialFullAdListener interstitialFullAdListener, Object adError) {
        }

        public static void onRewardVerify(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onSkippedVideo(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onVideoComplete(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onVideoError(InterstitialFullAdListener interstitialFullAdListener) {
        }

        public static void onBeforeAdRequest(InterstitialFullAdListener interstitialFullAdListener, int i) {
            ICommonAdListener.DefaultImpls.onBeforeAdRequest(interstitialFullAdListener, i);
        }

        public static void onRequestExceedLimit(InterstitialFullAdListener interstitialFullAdListener, int i) {
            ICommonAdListener.DefaultImpls.onRequestExceedLimit(interstitialFullAdListener, i);
        }
    }

    default void onAdLeftApplication() {
    }

    default void onAdOpened() {
    }

    default void onInterstitialFullAdLoad() {
    }

    default void onInterstitialFullCached() {
    }

    default void onInterstitialFullClick() {
    }

    default void onInterstitialFullClosed() {
    }

    /**
     * Receives a numeric failure code and a message. The default drops both, so a caller that
     * needs to retry or fall back must override it.
     */
    default void onInterstitialFullLoadFail(int code, String msg) {
    }

    default void onInterstitialFullShow() {
    }

    /**
     * The error is typed as Object, so an implementation must check its runtime type before using
     * any SDK-specific fields.
     */
    default void onInterstitialFullShowFail(Object adError) {
    }

    default void onRewardVerify() {
    }

    default void onSkippedVideo() {
    }

    default void onVideoComplete() {
    }

    default void onVideoError() {
    }
}
