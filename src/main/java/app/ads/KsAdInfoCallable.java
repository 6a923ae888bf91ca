/*
 * Runs one of two lookups on the feed ad held by a FeedAdWrapper, packaged as a Callable so the
 * work can run on an executor and its result be collected through a Future. Type 0 builds the ad's
 * view for the holder's context; any other type reads the "llsid" entry of the ad's media extra
 * info as a string.
 */
package app.ads;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;

import java.util.Map;
import java.util.concurrent.Callable;

public final class KsAdInfoCallable implements Callable {

    public final FeedAdWrapper holder;
    /**
     * 0 -> 获取信息流广告视图
     * 其他 -> 获取 llsid
     */
    public final int type;

    public KsAdInfoCallable(FeedAdWrapper holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public Object call() {
        if (type == 0) {
            KsFeedAd feedAd = holder.feedAd;
            if (feedAd != null) {
                // The context reference can yield null; in that case no view is built and the
                // method falls through to the final return null.
                Context context = holder.adHolder.context.get();
                if (context != null) {
                    return feedAd.getFeedView(context);
                }
            }
        } else {
            String ret = null;

            try {
                KsFeedAd feedAd = holder.feedAd;
                if (feedAd != null) {
                    Map<String, Object> eInfo = feedAd.getMediaExtraInfo();
                    Object object = eInfo.get("llsid");
                    // Any throw, such as from a null extra-info map, is swallowed and leaves ret
                    // null.
                    ret = object != null ? object.toString() : null;
                }
            } catch (Throwable ignored) {
            }

            return ret;
        }

        return null;
    }
}
