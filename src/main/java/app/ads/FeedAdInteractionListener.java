/*
 * Forwards user interactions on an SDK feed ad to the mediation Caller held in the FeedAdWrapper's
 * mGMAd. It sends code 1009 on click, 1008 on show and 1014 on dislike, each with no arguments and
 * a Void result.
 */
package app.ads;

import com.bykv.vk.openvk.api.proto.Caller;
import com.kwad.sdk.api.KsFeedAd;

public final class FeedAdInteractionListener implements KsFeedAd.AdInteractionListener {

    public final FeedAdWrapper ad;

    public FeedAdInteractionListener(FeedAdWrapper feedAdWrapper) {
        this.ad = feedAdWrapper;
    }

    public final void onAdClicked() {
        FeedAdWrapper ksFeedAd = this.ad;
        Caller caller = ksFeedAd.mGMAd;
        // While mGMAd is null, the event is dropped rather than kept for later.
        if (caller != null) {
            caller.call(1009, null, Void.class);
        }
    }

    public final void onAdShow() {
        FeedAdWrapper ksFeedAd = this.ad;
        Caller caller = ksFeedAd.mGMAd;
        if (caller != null) {
            caller.call(1008, null, Void.class);
        }
    }

    public final void onDislikeClicked() {
        FeedAdWrapper ksFeedAd = this.ad;
        Caller caller = ksFeedAd.mGMAd;
        if (caller != null) {
            caller.call(1014, null, Void.class);
        }
    }

    /**
     * Download tips dialog events are not forwarded to the Caller.
     */
    public final void onDownloadTipsDialogDismiss() {
    }

    public final void onDownloadTipsDialogShow() {
    }
}
