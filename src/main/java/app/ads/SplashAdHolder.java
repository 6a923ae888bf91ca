/*
 * The constructor registers this object with the layer's bridge. adListener then stores the loaded
 * splash in splashAd, the field every call checks. Show asks Kuaishou for the splash view with
 * this object as its interaction listener and puts that view into the layer's container, so the
 * view's events come back here and go out through notify.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The Kuaishou splash ad of one SplashAdLoader load, as the mediation layer sees it: adListener
 * keeps the loaded ad and reports it; the layer's calls show it in a container (8113, container
 * under 20035), destroy it (8109) and ask for its state (8120, 8121, checked on the executor by
 * KsSplashReadyCallable); its events reach the layer's ad as show 1008, click 1009 and close 1014
 * (shown to the end or skipped).
 */
public final class SplashAdHolder extends MediationBaseAdBridge implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    public final SplashAdLoader owner;
    public final Bridge bridge;
    public KsSplashScreenAd splashAd;

    /**
     * A splash load yields a single ad, not a list, so a null ad is the only empty case.
     */
    public final KsLoadManager.SplashScreenAdListener adListener = new KsLoadManager.SplashScreenAdListener() {
        @Override
        public void onError(int code, String msg) {
            owner.loader.notifyAdFailed(code, msg);
        }

        @Override
        public void onRequestResult(int adNumber) {
        }

        @Override
        public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
            if (ad == null) {
                owner.loader.notifyAdFailed(80001, "load成功，ad为空");
                return;
            }
            splashAd = ad;
            owner.loader.notifyAdSuccess(Collections.singletonList(bridge));
        }
    };

    public SplashAdHolder(SplashAdLoader owner, MediationAdSlotValueSet values, Bridge bridge) {
        super(values, bridge);
        this.owner = owner;
        this.bridge = bridge;
        // Registration happens here, before the layer starts the load that adListener answers.
        bridge.call(8128, MediationValueSetBuilder.create().add(8035, this).build(), Void.class);
    }

    private void notify(int event) {
        if (bridge != null) {
            bridge.call(event, null, Void.class);
        }
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        if (methodId == 8113) {
            ViewGroup container = valueSet.objectValue(20035, ViewGroup.class);
            if (container != null && splashAd != null) {
                // The splash view replaces whatever the container held and fills it in both
                // directions, since -1 is MATCH_PARENT.
                View view = splashAd.getView(container.getContext(), this);
                container.removeAllViews();
                container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            }
        } else if (methodId == 8109) {
            onDestroy();
        } else if (methodId == 8120) {
            return (T) Boolean.valueOf(hasDestroyed());
        } else if (methodId == 8121) {
            return (T) isReadyStatus();
        }
        return MediationValueUtil.checkClassType(returnType);
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Only the reference is dropped. No listener is cleared, because the interaction listener
        // was handed to getView.
        splashAd = null;
    }

    @Override
    public boolean hasDestroyed() {
        // True before the first load as well as after destroy.
        return splashAd == null;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyStatus() {
        // Waits at most 500 ms; a timeout or an error counts as not ready.
        Future<MediationConstant.AdIsReadyStatus> future = AdExecutor.submit(new KsSplashReadyCallable(this));
        // This blocks the calling thread. On the main thread, submit has already run the callable
        // inline, so get returns at once.
        try {
            return future.get(500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // A timeout does not cancel the future, so a late check still runs, but its answer is
            // discarded.
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onAdClicked() {
        notify(1009);
    }

    /**
     * A show error is reported as close 1014, the same event as a finished or skipped splash, so
     * the layer sees the splash end however it stops.
     */
    @Override
    public void onAdShowError(int code, String msg) {
        notify(1014);
    }

    @Override
    public void onAdShowEnd() {
        notify(1014);
    }

    @Override
    public void onAdShowStart() {
        notify(1008);
    }

    @Override
    public void onSkippedAd() {
        notify(1014);
    }
}
