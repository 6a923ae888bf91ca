/*
 * Receives feed-ad load results for a BridgeAdLoader and forwards them to that loader's mediation
 * loader. Errors pass straight through. On success, the first non-null ad is wrapped in a
 * FeedAdWrapper and started, either through AdExecutor or inline, depending on the owner's
 * asyncMode.
 */
package app.ads;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class BridgeFeedAdListener implements KsLoadManager.FeedAdListener {

    public final BridgeAdLoader owner;

    public BridgeFeedAdListener(BridgeAdLoader bridgeAdLoader) {
        this.owner = bridgeAdLoader;
    }

    public final void onError(int code, String message) {
        this.owner.loader.notifyAdFailed(code, message);
    }

    public final void onFeedAdLoad(List<KsFeedAd> ksFeedAdList) {
        FeedAdWrapper ksFeedAd;
        BridgeAdLoader ksInterstitialAdLoader = this.owner;
        if (ksFeedAdList != null && !ksFeedAdList.isEmpty()) {
            for (KsFeedAd feedAd2 : ksFeedAdList) {
                if (feedAd2 != null) {
                    ksFeedAd = new FeedAdWrapper(owner, feedAd2, owner.context, owner.slotValues);
                    // In async mode the wrapper is handed to AdExecutor as an AdCallbackTask of
                    // kind 2; otherwise start() runs on the thread that delivered this callback.
                    if (owner.asyncMode) {
                        AdExecutor.execute(new AdCallbackTask(ksFeedAd, 2));
                    } else {
                        ksFeedAd.start();
                    }
                    // Only the first non-null ad is used. If every element is null, the loader
                    // gets neither success nor failure.
                    break;
                }
            }
        } else {
            // A null or empty list is reported as a failure with code 80001, even though the SDK
            // called the load path.
            ksInterstitialAdLoader.loader.notifyAdFailed(80001, "load成功，list为空");
        }
    }
}
