/*
 * Forwards the SDK's full-screen video events to an InterstitialFullAdListener through an
 * anonymous adapter, one event to one callback.
 */
package com.welveno.ad.util

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welveno.ad.listener.InterstitialFullAdListener

/**
 * Turns the module's interstitial/full-screen listener into the SDK's full-screen interaction
 * listener.
 */
object AdaptUtil {

    /**
     * Each call builds a new adapter around the given listener; the SDK's video bar click is
     * reported as the ad's click.
     */
    fun adapt(listener: InterstitialFullAdListener): TTFullScreenVideoAd.FullScreenVideoAdInteractionListener =
        object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() = listener.onInterstitialFullShow()

            override fun onAdVideoBarClick() = listener.onInterstitialFullClick()

            override fun onAdClose() = listener.onInterstitialFullClosed()

            override fun onVideoComplete() = listener.onVideoComplete()

            override fun onSkippedVideo() = listener.onSkippedVideo()
        }
}
