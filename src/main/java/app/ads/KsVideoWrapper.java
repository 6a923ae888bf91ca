package app.ads;

import com.kwad.sdk.api.KsNativeAd;

/** A Kuaishou native ad's video as the app's own player needs it: URL and size. */
public final class KsVideoWrapper {
    public final KsNativeAd ad;

    public KsVideoWrapper(KsNativeAd ad) {
        this.ad = ad;
    }

    public String getVideoUrl() {
        // A null ad makes every getter throw NullPointerException.
        return ad.getVideoUrl();
    }

    public int getVideoWidth() {
        return ad.getVideoWidth();
    }

    public int getVideoHeight() {
        return ad.getVideoHeight();
    }
}
