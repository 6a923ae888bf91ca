/*
 * Declares the callbacks a feed ad consumer can receive on top of ICommonAdListener. These cover
 * click, show, dislike, load failure, render success or failure, and single-ad loaded, both for
 * SDK TTFeedAd objects and for locally built views. Every callback here has an empty default body,
 * so implementers override only what they need.
 */
package com.welveno.ad.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public interface FeedAdListener extends ICommonAdListener {

    /**
     * Static mirrors of the interface defaults, each taking the listener as an explicit first
     * argument. The feed-specific ones do nothing. onAdPeekFromPool, onBeforeAdRequest and
     * onRequestExceedLimit forward to ICommonAdListener.DefaultImpls, so those three keep the
     * common behaviour.
     */
    public static final class DefaultImpls {
        public static void onAdPeekFromPool(FeedAdListener feedAdListener) {
            ICommonAdListener.DefaultImpls.onAdPeekFromPool(feedAdListener);
        }

        public static void onAdClick(FeedAdListener feedAdListener) {
        }

        public static void onAdLoadedFail(FeedAdListener feedAdListener) {
        }

        public static void onAdShow(FeedAdListener feedAdListener) {
        }

        public static void onDislike(FeedAdListener feedAdListener) {
        }

        public static void onLocalSingleLoaded(FeedAdListener feedAdListener, View adView) {
        }

        public static void onRenderFail(FeedAdListener feedAdListener, View view) {
        }

        public static void onRenderSuccess(FeedAdListener feedAdListener, View adView) {
        }

        public static void onSingleLoaded(FeedAdListener feedAdListener, TTFeedAd ad) {
        }

        public static void onBeforeAdRequest(FeedAdListener feedAdListener, int i) {
            ICommonAdListener.DefaultImpls.onBeforeAdRequest(feedAdListener, i);
        }

        public static void onRequestExceedLimit(FeedAdListener feedAdListener, int i) {
            ICommonAdListener.DefaultImpls.onRequestExceedLimit(feedAdListener, i);
        }
    }

    default void onAdClick() {
    }

    default void onAdLoadedFail() {
    }

    default void onAdShow() {
    }

    default void onDislike() {
    }

    default void onLocalSingleLoaded(View adView) {
    }

    default void onRenderFail(View adView) {
    }

    default void onRenderSuccess(View adView) {
    }

    default void onSingleLoaded(TTFeedAd ad) {
    }
}
