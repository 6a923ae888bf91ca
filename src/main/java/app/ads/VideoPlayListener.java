/*
 * Turns each video play event of a Kuaishou native ad into one short state word and hands it to
 * the owning adapter's notifyVideoState. The adapter is fixed at construction and shared by all
 * six callbacks.
 */
package app.ads;

import com.kwad.sdk.api.KsNativeAd;

/** A Kuaishou native ad's video play state, passed on to the mediation layer. */
public final class VideoPlayListener implements KsNativeAd.VideoPlayListener {
    public final KsNativeAdAdapter owner;

    public VideoPlayListener(KsNativeAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoPlayReady() {
        owner.notifyVideoState("ready");
    }

    @Override
    public void onVideoPlayStart() {
        owner.notifyVideoState("start");
    }

    @Override
    public void onVideoPlayComplete() {
        owner.notifyVideoState("complete");
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // Both codes are kept, slash-separated: what 3 and extra -5 give "error 3/-5".
        owner.notifyVideoState("error " + what + "/" + extra);
    }

    @Override
    public void onVideoPlayPause() {
        owner.notifyVideoState("pause");
    }

    @Override
    public void onVideoPlayResume() {
        owner.notifyVideoState("resume");
    }
}
