/*
 * Wraps one GDT express view as a mediation native ad. The constructor pushes one value (key 8033,
 * true) to the layer. call answers EXPRESS_VIEW with the view, asks GDT to render on RENDER and
 * destroys the view on DESTROY. Every path except EXPRESS_VIEW and 8120, including RENDER and
 * DESTROY, returns MediationValueUtil.checkClassType of the requested type.
 */
package app.mediation.nativead;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One loaded GDT express ad for the mediation layer: its view is GDT's own, render() asks GDT to
 * render it (ExpressAdListener hears the result), destroy releases it.
 */
public final class GdtExpressAdBridge extends MediationNativeAd {
    public final NativeExpressADView adView;

    public GdtExpressAdBridge(NativeExpressADView adView, Bridge gmBridge, MediationAdLoaderImpl loader) {
        super(loader, gmBridge);
        this.adView = adView;
        notifyNativeValue(MediationValueSetBuilder.create().add(8033, true).build());
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public Object call(int method, ValueSet valueSet, Class typeClass) {
        if (method == MediationGMAd.EXPRESS_VIEW) {
            return adView;
        } else if (method == MediationGMAd.RENDER) {
            adView.render();
        } else if (method == MediationGMAd.DESTROY) {
            adView.destroy();
        } else if (method == 8120) {
            return !adView.isValid();
        }
        return MediationValueUtil.checkClassType(typeClass);
    }
}
