/*
 * Stand-in for the Kuaishou adapter of the Pangle mediation layer (GroMore's mediation_ks_adapter
 * aar, com.bytedance.msdk.adapter.ks), which no registry here serves. The mediation layer creates it
 * by this class name for a splash slot its rules give to Kuaishou ("ks"); it starts the
 * Kuaishou SDK and hands the load, on the main thread, to the adapter's loading code, which the app
 * carries as app.ads.SplashAdLoader (with SplashAdHolder).
 */
package com.bytedance.msdk.adapter.ks;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;

import app.ads.AdExecutor;
import app.ads.SplashAdLoader;

public final class KsSplashLoader extends MediationAdLoaderImpl {

    @Override
    protected void realLoader(Context context, MediationAdSlotValueSet slot) {
        KsAdSDK.init(context);
        AdExecutor.execute(() -> new SplashAdLoader(this).loadAd(slot));
    }
}
