/*
 * Implements the ad listener interface by forwarding every callback to the interface's
 * DefaultImpls, so the behaviour is whatever those default bodies do. It holds no state, and its
 * only added step is a null check on the loaded ad. It can be passed wherever a listener is
 * required and no custom reaction is needed.
 */
package app.browser.callbacks;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.welveno.ad.listener.FeedAdListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * DefaultImpls is how Kotlin interface default bodies are reached from Java; every method here is
 * final and forwards this instance.
 */
public final class FeedAdListenerAdapter implements FeedAdListener {
    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onSingleLoaded(TTFeedAd tTFeedAd) {
        // A null ad throws here, before the default handler runs.
        Intrinsics.checkNotNullParameter(tTFeedAd, "ad");
        FeedAdListener.DefaultImpls.onSingleLoaded(this, tTFeedAd);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onAdClick() {
        FeedAdListener.DefaultImpls.onAdClick(this);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onAdLoadedFail() {
        FeedAdListener.DefaultImpls.onAdLoadedFail(this);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onAdPeekFromPool() {
        FeedAdListener.DefaultImpls.onAdPeekFromPool(this);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onAdShow() {
        FeedAdListener.DefaultImpls.onAdShow(this);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onBeforeAdRequest(int i9) {
        // The int is passed through unchanged, and its meaning is left to the default body.
        FeedAdListener.DefaultImpls.onBeforeAdRequest(this, i9);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onDislike() {
        FeedAdListener.DefaultImpls.onDislike(this);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onLocalSingleLoaded(View view) {
        // The view, possibly null, is forwarded without any check.
        FeedAdListener.DefaultImpls.onLocalSingleLoaded(this, view);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onRenderFail(View view) {
        FeedAdListener.DefaultImpls.onRenderFail(this, view);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onRenderSuccess(View view) {
        FeedAdListener.DefaultImpls.onRenderSuccess(this, view);
    }

    @Override // com.welveno.ad.listener.FeedAdListener
    public final void onRequestExceedLimit(int i9) {
        // The limit value goes to the default body untouched.
        FeedAdListener.DefaultImpls.onRequestExceedLimit(this, i9);
    }
}
