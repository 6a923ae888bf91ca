/*
 * The constructor registers this object with the layer's bridge. The layer then loads through
 * adListener, which stores the ad and attaches this object as its interaction listener.
 * interstitialAd is the state shared by every call: show needs it, destroy clears it, and both
 * state queries read it.
 */
package app.ads;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.TTAdConstant;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * The Kuaishou interstitial ad of one KsInterstitialAdLoader load, as the mediation layer sees it:
 * adListener takes the first ad of the load and reports it; the layer's calls show (8113, activity
 * under 20033), destroy (8109) and ask for its state (8120, 8121); its events reach the layer's ad
 * as show 1008, click 1009, video end 1012 and close 1014.
 */
public final class InterstitialLoadListener extends MediationBaseAdBridge implements KsInterstitialAd.AdInteractionListener {

    public final KsInterstitialAdLoader owner;
    public final MediationAdSlotValueSet slotValues;
    public final Bridge bridge;
    public KsInterstitialAd interstitialAd;

    /**
     * Each load callback with ads ends in exactly one report to the owner's loader, success or
     * failure; onRequestResult only gives a count and reports nothing.
     */
    public final KsLoadManager.InterstitialAdListener adListener = new KsLoadManager.InterstitialAdListener() {
        @Override
        public void onError(int code, String msg) {
            owner.loader.notifyAdFailed(code, msg);
        }

        @Override
        public void onRequestResult(int adNumber) {
        }

        @Override
        public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
            // Takes the first non-null ad and stops, so later ads in the same list are ignored.
            // The success report carries the layer's own bridge, not the Kuaishou ad.
            if (ads != null) {
                for (KsInterstitialAd ad : ads) {
                    if (ad != null) {
                        interstitialAd = ad;
                        ad.setAdInteractionListener(InterstitialLoadListener.this);
                        owner.loader.notifyAdSuccess(java.util.Collections.singletonList(bridge));
                        return;
                    }
                }
            }
            // Reached for a null list or a list holding only nulls; the layer receives code 80001.
            owner.loader.notifyAdFailed(80001, "load成功，list为空");
        }
    };

    public InterstitialLoadListener(KsInterstitialAdLoader owner, MediationAdSlotValueSet values, Bridge bridge) {
        super(values, bridge);
        this.owner = owner;
        this.slotValues = values;
        this.bridge = bridge;
        // Registration runs in the constructor, before adListener can fire, so the layer can route
        // show, destroy and state calls here.
        bridge.call(8128, MediationValueSetBuilder.create().add(8035, this).build(), Void.class);
    }

    /**
     * Event ids go to the layer's bridge with no values; a null bridge drops them.
     */
    private void notify(int event) {
        if (bridge != null) {
            bridge.call(event, null, Void.class);
        }
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        // Show does nothing when the values hold no activity under 20033, or when no ad is stored
        // (not loaded yet, or destroyed).
        if (methodId == 8113) {
            Activity activity = valueSet.objectValue(20033, Activity.class);
            if (activity != null && interstitialAd != null) {
                // Sound is on unless the slot is muted. With no slot values the video plays with
                // sound and keeps the SDK's default orientation.
                boolean muted = slotValues != null && slotValues.isMuted();
                KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
                if (slotValues != null && slotValues.getOrientation() == TTAdConstant.HORIZONTAL) {
                    builder.showLandscape(true);
                }
                interstitialAd.showInterstitialAd(activity, builder.videoSoundEnable(!muted).build());
            }
        } else if (methodId == 8109) {
            onDestroy();
        } else if (methodId == 8120) {
            return (T) Boolean.valueOf(hasDestroyed());
        } else if (methodId == 8121) {
            return (T) isReadyStatus();
        }
        // Any other method id, and show or destroy once done, falls through to checkClassType with
        // the requested type.
        return MediationValueUtil.checkClassType(returnType);
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public void onDestroy() {
        // The listener is detached before the reference is dropped, so a late event from the old
        // ad cannot reach the layer.
        if (interstitialAd != null) {
            interstitialAd.setAdInteractionListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public boolean hasDestroyed() {
        // Also true before any ad has loaded, because the field starts out null.
        return interstitialAd == null;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyStatus() {
        // Ready needs both a stored ad and a true result from Kuaishou's own isAdEnable.
        return interstitialAd != null && interstitialAd.isAdEnable()
                ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void onAdClicked() {
        notify(1009);
    }

    @Override
    public void onAdShow() {
        notify(1008);
    }

    @Override
    public void onAdClosed() {
        notify(1014);
    }

    /**
     * Page dismiss, play error, play start and skip send nothing; the layer's close comes only
     * from onAdClosed.
     */
    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onVideoPlayEnd() {
        notify(1012);
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedAd() {
    }
}
