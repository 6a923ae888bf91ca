/*
 * Runs one deferred ad operation against a target object, so the work can be queued as a Runnable;
 * taskType decides both the operation and the class the target must have. Types 0 to 5 load ads
 * through this package's loaders and log the run with AdExecutor.recordTask. Type 6 shows an ad,
 * type 7 preloads one, and any other value loads a native ad; these three log through
 * AdReportUtil2. Both constructors store the same four fields and differ only in argument order.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import app.mediation.nativead.AdPreloader;
import app.mediation.nativead.AdReportUtil2;
import app.mediation.nativead.AdShowCaller;
import app.mediation.nativead.NativeAdLoader;

public final class DeferredAdTask implements Runnable {

    public final Context context;
    public final MediationAdSlotValueSet slotValues;
    /**
     * Its runtime class must match taskType, because run() casts it without checking; a mismatch
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch in run(); any value outside 0 to 7 falls to the NativeAdLoader default.
     */
    public final int taskType;

    public DeferredAdTask(Object target, Context context, MediationAdSlotValueSet slotValues, int i) {
        this.taskType = i;
        this.target = target;
        this.context = context;
        this.slotValues = slotValues;
    }

    public DeferredAdTask(Object target, MediationAdSlotValueSet slotValues, Context context, int i) {
        this.taskType = i;
        this.target = target;
        this.slotValues = slotValues;
        this.context = context;
    }

    public final void run() {
        int taskType = this.taskType;
        MediationAdSlotValueSet slotValues = this.slotValues;
        Context applicationContext = this.context;
        Object target = this.target;
        // Each branch casts the target, performs its operation, and then logs this class's name
        // with a context.
        switch (taskType) {
            case 0:
                String className;
                BridgeAdLoader bridgeAdLoader = (BridgeAdLoader) target;
                MediationAdSlotValueSet valueSet = slotValues;
                Context ctx = applicationContext;
                // Types 0 and 1 pass the application context, not the stored one, to both the
                // loader and recordTask, so context must be non-null here.
                bridgeAdLoader.loadAd(ctx.getApplicationContext(), valueSet);
                className = DeferredAdTask.class.getName();
                AdExecutor.recordTask(ctx.getApplicationContext(), className);
                break;
            case 1:
                String className2;
                RewardAdLoader rewardAdLoader = (RewardAdLoader) target;
                MediationAdSlotValueSet valueSet2 = slotValues;
                Context ctx2 = applicationContext;
                rewardAdLoader.loadAd(ctx2.getApplicationContext(), valueSet2);
                className2 = DeferredAdTask.class.getName();
                AdExecutor.recordTask(ctx2.getApplicationContext(), className2);
                break;
            case 2:
                SplashAdLoader loader = (SplashAdLoader) target;
                // Types 2 and 3 load from the slot values alone and log with the stored context
                // unchanged.
                loader.loadAd(slotValues);
                AdExecutor.recordTask(applicationContext, DeferredAdTask.class.getName());
                break;
            case 3:
                KsInterstitialAdLoader loader2 = (KsInterstitialAdLoader) target;
                loader2.loadAd(slotValues);
                AdExecutor.recordTask(applicationContext, DeferredAdTask.class.getName());
                break;
            case 4:
                String className5;
                KsRewardAdRequester requester = (KsRewardAdRequester) target;
                // Types 4 and 5 load from the slot values alone but log with the application
                // context.
                requester.loadAd(slotValues);
                className5 = DeferredAdTask.class.getName();
                AdExecutor.recordTask(applicationContext.getApplicationContext(), className5);
                break;
            case 5:
                String className4;
                DrawAdLoader drawAdLoader = (DrawAdLoader) target;
                drawAdLoader.loadAd(slotValues);
                className4 = DeferredAdTask.class.getName();
                AdExecutor.recordTask(applicationContext.getApplicationContext(), className4);
                break;
            case 6:
                AdShowCaller caller = (AdShowCaller) target;
                // The show call runs before reporting, so if showAd throws, nothing is reported.
                caller.showAd(slotValues, applicationContext);
                AdReportUtil2.reportTask(applicationContext, DeferredAdTask.class.getName());
                break;
            case 7:
                String className3;
                AdPreloader preloader = (AdPreloader) target;
                Context ctx3 = applicationContext;
                // Preloading receives the application context, whereas the show branch passes the
                // stored context as is.
                preloader.preloadAd(ctx3.getApplicationContext(), slotValues);
                className3 = DeferredAdTask.class.getName();
                AdReportUtil2.reportTask(ctx3.getApplicationContext(), className3);
                break;
            default:
                // Any taskType other than 0 to 7 lands here, so the target must then be a
                // NativeAdLoader.
                NativeAdLoader nativeAdLoader = (NativeAdLoader) target;
                nativeAdLoader.loadAd(applicationContext, slotValues);
                AdReportUtil2.reportTask(applicationContext, DeferredAdTask.class.getName());
                break;
        }
    }
}
