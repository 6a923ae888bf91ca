/*
 * Each method reads the owner's ksNativeAd field at call time instead of keeping its own
 * reference, so once that field is null getVideoUrl returns null and the two reports do nothing.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;

/**
 * The Kuaishou native ad's video for the app's own player: its play start and end are reported to
 * Kuaishou, the other events are not.
 */
public final class CustomVideoProvider implements IMediationCustomizeVideo {
    public final KsNativeAdAdapter owner;
    public final int kind;

    public CustomVideoProvider(KsNativeAdAdapter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String getVideoUrl() {
        // Gives null when the owner's ad field is null, with no empty-string fallback, unlike the
        // URL case of ExtraInfoCallable.
        return owner.ksNativeAd != null ? owner.ksNativeAd.getVideoUrl() : null;
    }

    @Override
    public void reportVideoStart() {
        if (owner.ksNativeAd != null) owner.ksNativeAd.reportAdVideoPlayStart();
    }

    @Override
    public void reportVideoFinish() {
        if (owner.ksNativeAd != null) owner.ksNativeAd.reportAdVideoPlayEnd();
    }

    /**
     * Pause, continue, break, auto-start and both error reports are accepted and dropped, so
     * Kuaishou hears only play start and play end.
     */
    @Override
    public void reportVideoPause(long position) {
    }

    @Override
    public void reportVideoContinue(long position) {
    }

    @Override
    public void reportVideoBreak(long position) {
    }

    @Override
    public void reportVideoAutoStart() {
    }

    @Override
    public void reportVideoStartError(int what, int extra) {
    }

    @Override
    public void reportVideoError(long position, int what, int extra) {
    }
}
