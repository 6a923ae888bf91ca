package app.ads;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Executor task that reads an adapter ad's request id ("llsid" of its extra info); type 4 is the
 * Kuaishou reward video (KsRewardVideoBridge). A missing ad or map gives null.
 */
public final class QueryExtraInfoTask implements Callable<String> {

    public final Object target;
    public final int type;

    public QueryExtraInfoTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public String call() {
        if (type == 4) {
            KsRewardVideoAd ad = ((KsRewardVideoBridge) target).rewardVideoAd;
            // The reward video may already be released (AdCallbackTask type 6), so every step
            // allows null.
            Map<String, Object> info = ad != null ? ad.getMediaExtraInfo() : null;
            Object llsid = info != null ? info.get("llsid") : null;
            return llsid != null ? llsid.toString() : null;
        }
        // Any other type gives null, the same as a missing id.
        return null;
    }
}
