/*
 * Turns a GDT self-render load result into one mediation report through owner.gdtLoader. Each
 * non-null ad gets a new GM bridge and a GdtUnifiedAd built on it. The bridges go out together in
 * notifyAdSuccess after owner.loaded is set. A null or empty list, or onNoAD, goes to
 * notifyAdFailed instead.
 */
package app.mediation.nativead;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Outcome of a GDT self-render load: each loaded ad becomes one mediation ad, reported as one batch. */
public final class UnifiedAdLoadCallback implements NativeADUnifiedListener {
    public final NativeAdLoader owner;

    public UnifiedAdLoadCallback(NativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list == null || list.isEmpty()) {
            owner.gdtLoader.notifyAdFailed(80001, "load list is empty");
            return;
        }
        List<Bridge> bridges = new ArrayList<>();
        for (NativeUnifiedADData data : list) {
            if (data == null) continue;
            Bridge gmBridge = owner.gdtLoader.getGMBridge();
            // The adapter is not stored; its constructor has already sent its values and
            // registered itself as the data's event listener.
            new GdtUnifiedAd(data, gmBridge, owner.gdtLoader);
            bridges.add(gmBridge);
        }
        owner.loaded = true;
        owner.gdtLoader.notifyAdSuccess(bridges);
    }

    @Override
    public void onNoAD(AdError error) {
        if (error != null) {
            owner.gdtLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            owner.gdtLoader.notifyAdFailed(80001, "error is null");
        }
    }
}
