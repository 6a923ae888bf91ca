package app.ads;

import java.util.concurrent.Callable;

/**
 * Reads a Kuaishou native ad's value on the main thread: 0 video width, 1 video height, 2 video URL,
 * 3 request id (llsid). A destroyed ad gives 0 / null.
 */
public final class ExtraInfoCallable implements Callable {
    public final KsNativeAdAdapter owner;
    public final int what;

    public ExtraInfoCallable(KsNativeAdAdapter owner, int what) {
        this.owner = owner;
        this.what = what;
    }

    @Override
    public Object call() {
        com.kwad.sdk.api.KsNativeAd ad = owner.ksNativeAd;
        switch (what) {
            case 0:
                return ad != null ? ad.getVideoWidth() : 0;
            case 1:
                return ad != null ? ad.getVideoHeight() : 0;
            case 2:
                // Empty string, not null, when the ad is gone or the owner does not use its own
                // player.
                return ad != null && owner.isUseCustomVideo() ? ad.getVideoUrl() : "";
            default:
                // Any failure reading the extra info, a missing map included, gives null instead
                // of surfacing through the future.
                try {
                    Object llsid = ad != null ? ad.getMediaExtraInfo().get("llsid") : null;
                    return llsid != null ? llsid.toString() : null;
                } catch (Throwable ignored) {
                    return null;
                }
        }
    }
}
