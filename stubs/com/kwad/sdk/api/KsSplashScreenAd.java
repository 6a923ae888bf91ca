/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, kssdk-ad aar), which no registry here serves.
 * A loaded splash ad (the stand-in fills it with a placeholder: PlaceholderKsLoadManager); its view
 * counts down and reports its show, a tap, a skip and the end to the listener it was made with.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface KsSplashScreenAd {

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    boolean isAdEnable();

    Map<String, Object> getMediaExtraInfo();

    int getECPM();

    View getView(Context context, SplashScreenAdInteractionListener listener);
}
