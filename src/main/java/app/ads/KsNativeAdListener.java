/*
 * Forwards a native ad's click and show events to the mediation Caller stored on the
 * NativeAdHolder, each as one call with a fixed method id and no arguments. The download-tip
 * dialog callbacks do nothing.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Caller;
import com.kwad.sdk.api.KsNativeAd;

public final class KsNativeAdListener implements KsNativeAd.AdInteractionListener {

    public final NativeAdHolder holder;

    public KsNativeAdListener(final NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public boolean handleDownloadDialog(final DialogInterface.OnClickListener onClickListener) {
        // Returns false without using the given listener.
        return false;
    }

    @Override
    public void onAdClicked(final View view, final KsNativeAd ksNativeAd) {
        Caller caller = holder.mGMAd;
        // The holder field is read once into a local, so a null Caller drops the event instead of
        // throwing.
        if (caller != null) {
            // 通知SDK, 广告被点击
            caller.call(1009, null, Void.class);
        }
    }

    @Override
    public void onAdShow(final KsNativeAd ksNativeAd) {
        Caller caller = holder.mGMAd;
        if (caller != null) {
            // 通知SDK, 广告已暴露
            caller.call(1008, null, Void.class);
        }
    }
}
