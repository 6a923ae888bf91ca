/*
 * Runs a KsAdLoader load with the application context, the slot values and the KsNativeLoader,
 * then tells AdExecutor that the task, keyed by this class's name, has finished.
 */
package app.ads;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class NativeLoadTask implements Runnable {

    public final KsAdLoader owner;
    public final Context context;
    public final MediationAdSlotValueSet slotSet;

    public final KsNativeLoader ksLoader;

    public NativeLoadTask(Context cx, KsAdLoader adLoader, KsNativeLoader loader, MediationAdSlotValueSet valueSet) {
        this.owner = adLoader;
        this.context = cx;
        this.slotSet = valueSet;
        this.ksLoader = loader;
    }

    @Override
    public final void run() {
        Context c = context;
        owner.loadAd(c.getApplicationContext(), slotSet, ksLoader);
        // Reached only after loadAd returns normally; an exception from loadAd skips this call.
        AdExecutor.finishTask(c.getApplicationContext(), NativeLoadTask.class.getName());
    }
}
