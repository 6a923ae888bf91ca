/*
 * Finishes a feed ad load once rendering ends. A render failure reports the SDK's code and message
 * through the wrapper's owning loader; a render success reports the wrapper together with its
 * mGMAd.
 */
package app.ads;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedAdRenderListener implements KsFeedAd.AdRenderListener {

    public final FeedAdWrapper ad;

    public FeedAdRenderListener(FeedAdWrapper feedAdWrapper) {
        this.ad = feedAdWrapper;
    }

    public final void onAdRenderFailed(int code, String message) {
        FeedAdWrapper ksFeedAd = this.ad;
        ksFeedAd.owner.loader.notifyAdFailed(code, message);
    }

    public final void onAdRenderSuccess(View view) {
        FeedAdWrapper ksFeedAd = this.ad;
        ksFeedAd.owner.loader.notifyAdSuccess(ksFeedAd, ksFeedAd.mGMAd);
    }

}
