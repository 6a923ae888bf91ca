/*
 * Reports whether the holder's splash ad can be shown, as a Callable so the check can run on an
 * executor: a missing or disabled ad is not ready, and any other ad is ready.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.concurrent.Callable;

public final class KsSplashReadyCallable implements Callable {

    public final SplashAdHolder holder;

    public KsSplashReadyCallable(SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        KsSplashScreenAd ad = holder.splashAd;
        return (ad == null || !ad.isAdEnable())
                ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }
}
