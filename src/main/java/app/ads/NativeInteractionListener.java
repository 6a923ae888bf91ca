package app.ads;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

/**
 * A Kuaishou native ad's show and click, passed on to the mediation layer; the download dialog is
 * left to the SDK.
 */
public final class NativeInteractionListener implements KsNativeAd.AdInteractionListener {
    public final KsNativeAdAdapter owner;

    public NativeInteractionListener(KsNativeAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ad) {
        owner.notifyOnClickAd();
    }

    @Override
    public void onAdShow(KsNativeAd ad) {
        owner.notifyOnShowAd();
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        // false leaves the download confirmation to the SDK's own dialog.
        return false;
    }

    /**
     * Download dialog show and dismiss are not reported to the layer.
     */
    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
