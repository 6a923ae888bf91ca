package app.ads;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsFeedAd;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * One loaded Kuaishou template (express) feed ad for the mediation layer: the layer asks it for its
 * view (built by Kuaishou, FeedViewCallable), to render (KsFeedRenderListener reports the result),
 * for its request id and to be destroyed; its show, click and dislike go to the layer. When
 * mainThread is set the SDK calls run on the main thread through AdExecutor.
 */
public final class FeedAdBridge extends MediationNativeAd implements KsFeedAd.AdInteractionListener {

    public KsFeedAd ksFeedAd;
    public final WeakReference<Context> contextRef;
    public final MediationAdSlotValueSet slotValues;
    public final boolean mainThread;

    public FeedAdBridge(Context context, KsFeedAd ksFeedAd, MediationAdSlotValueSet slotValues, Bridge gmBridge,
                        KsNativeLoader loader, boolean mainThread) {
        super(loader, gmBridge);
        this.ksFeedAd = ksFeedAd;
        this.contextRef = new WeakReference<>(context);
        this.slotValues = slotValues;
        this.mainThread = mainThread;
        // An express ad: the layer shows the network's own view.
        notifyNativeValue(MediationValueSetBuilder.create().add(8033, true).build());
        // Registered last, after every field is set, so show and click callbacks find a complete
        // bridge.
        ksFeedAd.setAdInteractionListener(this);
    }

    private Object read(int mode) {
        FeedViewCallable callable = new FeedViewCallable(this, mode);
        // Without the main-thread flag the view is read on the caller's thread.
        if (!mainThread) {
            return callable.call();
        }
        try {
            // Waits at most 500 ms; a timeout or failure gives null, so the layer gets no view.
            return AdExecutor.submit(callable).get(500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public Object call(int method, ValueSet valueSet, Class typeClass) {
        if (method == MediationGMAd.EXPRESS_VIEW) {
            return read(0);
        } else if (method == MediationGMAd.RENDER) {
            if (ksFeedAd == null) {
                // A destroyed ad reports failure 80002 rather than calling render on null.
                notifyRenderFail(null, 80002, "ad destroyed");
            } else {
                // The view is read before render starts; its value is not used here.
                read(0);
                ksFeedAd.render(new KsFeedRenderListener(this));
            }
        } else if (method == 8147) {
            return read(1);
        } else if (method == MediationGMAd.DESTROY) {
            // Only the reference is dropped; the listener set in the constructor stays on the ad.
            ksFeedAd = null;
        } else if (method == 8120) {
            // True once DESTROY has run.
            return ksFeedAd == null;
        }
        // Other methods, and those above that return nothing, get the layer's default for
        // typeClass.
        return MediationValueUtil.checkClassType(typeClass);
    }

    @Override
    public void onAdClicked() {
        notifyOnClickAd();
    }

    @Override
    public void onAdShow() {
        notifyOnShowAd();
    }

    @Override
    public void onDislikeClicked() {
        // A dislike is reported to the layer as a dismiss.
        notifyOnDismiss();
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
