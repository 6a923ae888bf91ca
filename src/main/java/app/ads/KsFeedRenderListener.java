/*
 * Relays KsFeedAd render results to the owning FeedAdBridge: a failure passes on its code and
 * message with a null first argument, and a success reports the fixed pair -1 and -2 and ignores
 * the view.
 */
package app.ads;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class KsFeedRenderListener implements KsFeedAd.AdRenderListener {

    public final FeedAdBridge owner;

    public KsFeedRenderListener(FeedAdBridge ad) {
        this.owner = ad;
    }

    @Override
    public final void onAdRenderFailed(int code, String msg) {
        owner.notifyRenderFail(null, code, msg);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        owner.notifyRenderSuccess(-1f, -2f);
    }

}
