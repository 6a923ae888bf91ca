/*
 * Adapts one GDT self-render ad to the mediation layer for its whole life. The constructor sends
 * the title, description, icon and image urls to the layer once. It also registers this object as
 * the data's event listener, so GDT's exposure and click become notifyOnShowAd and
 * notifyOnClickAd. call(8159) unpacks the activity, container, view lists and binder and posts an
 * AdShowTask to AdExecutor. DESTROY releases the data and nulls it.
 */
package app.mediation.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationGMAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import app.ads.AdExecutor;
import app.ads.AdShowTask;
import app.ads.NativeAdAdapter;

/**
 * One loaded GDT self-render ad for the mediation layer: its texts go to the layer; binding the
 * app's views (8159) runs on the main thread through AdShowTask; its exposure and click go to the
 * layer.
 */
public final class GdtUnifiedAd extends NativeAdAdapter implements NativeADEventListener {
    /**
     * Null after DESTROY; call and bindViews check it, so later calls do nothing to a released ad.
     */
    public NativeUnifiedADData data;

    public GdtUnifiedAd(NativeUnifiedADData data, Bridge gmBridge, MediationAdLoaderImpl loader) {
        super(loader, gmBridge);
        this.data = data;
        // Sent once at construction; key 8033 is false here, where the express adapter sends true.
        notifyNativeValue(MediationValueSetBuilder.create()
                .add(8033, false)
                .add(8049, data.getTitle())
                .add(8046, data.getDesc())
                .add(8048, data.getIconUrl())
                .add(8050, data.getImgUrl())
                .build());
        data.setNativeAdEventListener(this);
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public Object call(int method, ValueSet valueSet, Class typeClass) {
        if (method == 8159) {
            Activity activity = valueSet.objectValue(20033, Activity.class);
            ViewGroup container = valueSet.objectValue(8067, ViewGroup.class);
            List<View> clickViews = valueSet.objectValue(8068, List.class);
            List<View> creativeViews = valueSet.objectValue(8069, List.class);
            Bridge binder = valueSet.objectValue(8071, Bridge.class);
            // The bind is not done inline; the task carries this adapter and every unpacked value,
            // and call returns at once.
            AdExecutor.post(new AdShowTask(this, activity, container, clickViews, creativeViews, binder, 1));
        } else if (method == MediationGMAd.DESTROY) {
            if (data != null) data.destroy();
            // After this the 8120 branch answers true and bindViews skips the GDT bind.
            data = null;
        } else if (method == 8120) {
            // True both after DESTROY and when GDT marks the data invalid.
            return data == null || !data.isValid();
        }
        return MediationValueUtil.checkClassType(typeClass);
    }

    @Override
    public void bindViews(Context context, ViewGroup container, List<View> clickViews, List<View> creativeViews, MediationViewBinder binder) {
        // The creative views are appended to the caller's clickViews list in place, so GDT treats
        // them as clickable too; if either list is null nothing is merged.
        if (clickViews != null && creativeViews != null) {
            clickViews.addAll(creativeViews);
        }
        if (data != null) {
            // Only the merged click list is passed; the third argument is null.
            data.bindAdToView(context, container, null, clickViews);
        }
    }

    @Override
    public void onADExposed() {
        notifyOnShowAd();
    }

    @Override
    public void onADClicked() {
        notifyOnClickAd();
    }

    /**
     * Errors and status changes are received but not passed on to the layer.
     */
    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADStatusChanged() {
    }
}
