/*
 * Defers one of two reads of the bridge's KsFeedAd until call(), chosen by the mode given at
 * construction. Mode 0 returns the ad's feed view built with the bridge's context, and any other
 * mode returns the "llsid" entry of the ad's media extra info as text. Both paths return null when
 * the ad is missing.
 */
package app.ads;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;

import java.util.Map;
import java.util.concurrent.Callable;

public final class FeedViewCallable implements Callable {

    public final int mode;
    public final FeedAdBridge owner;

    public FeedViewCallable(FeedAdBridge adBridge, int action) {
        this.mode = action;
        this.owner = adBridge;
    }

    @Override
    public final Object call() {
        int action = mode;
        FeedAdBridge adBridge = owner;
        switch (action) {
            case 0:
                KsFeedAd ksFeedAd = adBridge.ksFeedAd;
                if (ksFeedAd != null) {
                    Context c = (Context) adBridge.contextRef.get();
                    // A cleared context reference yields null rather than a view.
                    return c == null ? null : ksFeedAd.getFeedView(c);
                }
                return null;
            default:
                try {
                    KsFeedAd adInfo = adBridge.ksFeedAd;
                    if (adInfo != null) {
                        Map<String, Object> mediaInfo = adInfo.getMediaExtraInfo();
                        Object llsidObj = mediaInfo.get("llsid");
                        if (llsidObj != null) {
                            return llsidObj.toString();
                        }
                    }
                } catch (Throwable ignored) {
                }
                return null;
        }
    }
}
