package com.welveno.ad.listener

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * The SDK's splash show/click/close callbacks plus the load and render results of the request.
 * A blocked ad is reported as a load failure without an error, so the error is nullable.
 */
interface SplashAdListener : CSJSplashAd.SplashAdListener {
    fun onSplashLoadSuccess(adExt: CSJSplashAd)

    fun onSplashLoadFail(p0: CSJAdError?)

    fun onSplashRenderSuccess(adExt: CSJSplashAd)

    /**
     * A render failure still hands over the loaded ad, and its error may be null, as with a load
     * failure.
     */
    fun onSplashRenderFail(adExt: CSJSplashAd, p1: CSJAdError?)
}
