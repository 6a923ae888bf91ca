package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;

import java.util.List;

/**
 * A network's self-render native ad whose view binding AdShowTask may run later on the main thread
 * (the Kuaishou one, KsNativeAdAdapter, binds itself directly).
 */
public abstract class NativeAdAdapter extends MediationNativeAd {

    public NativeAdAdapter(MediationAdLoaderImpl loader, Bridge gmBridge) {
        super(loader, gmBridge);
    }

    /**
     * May run well after the load; the binder's ids name views of the app's self-render layout
     * placed in container.
     */
    public abstract void bindViews(Context context, ViewGroup container, List<View> clickViews, List<View> creativeViews, MediationViewBinder binder);
}
