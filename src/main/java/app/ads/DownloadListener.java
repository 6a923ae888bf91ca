/*
 * Each callback writes one line to the mediation layer's log and changes no state, so download
 * progress is neither shown to the user nor reported to the layer as an ad event.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.kwad.sdk.api.KsAppDownloadListener;

/** Logs the progress of an app download a Kuaishou native ad started. */
public final class DownloadListener implements KsAppDownloadListener {
    public final KsNativeAdAdapter owner;

    public DownloadListener(KsNativeAdAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
        MediationApiLog.i("ks download idle");
    }

    @Override
    public void onDownloadStarted() {
        MediationApiLog.i("ks download started");
    }

    @Override
    public void onProgressUpdate(int progress) {
        // The value is logged as given, followed by a percent sign; for example 40 logs "ks
        // download 40%".
        MediationApiLog.i("ks download " + progress + "%");
    }

    @Override
    public void onDownloadFinished() {
        MediationApiLog.i("ks download finished");
    }

    @Override
    public void onDownloadFailed() {
        MediationApiLog.i("ks download failed");
    }

    @Override
    public void onInstalled() {
        MediationApiLog.i("ks app installed");
    }
}
