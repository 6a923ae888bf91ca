/*
 * Reacts to a launch state. Only the accept state triggers the interstitial flow, and every other
 * state does nothing. On accept, it starts the view model's interstitial work in the view model's
 * own scope, then asks the ad bridge to show an interstitial for the activity.
 */
package app.browser.callbacks;

import androidx.lifecycle.ViewModelKt;

import unnamed.ServiceProvider;
import app.launch.AcceptState;
import app.launch.InterstitialAdViewModelJob;
import app.launch.LaunchState;

import com.welveno.ad.SQAdBridge;
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel;
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;

public final class InterstitialAdJob extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set by create(). invokeSuspend casts it to LaunchState, so a value of any other type throws.
     */
    public Object state;
    public final BrowserActivity activity;

    public InterstitialAdJob(BrowserActivity activity, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.activity = activity;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        InterstitialAdJob job = new InterstitialAdJob(this.activity, dVar);
        job.state = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InterstitialAdJob) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The comparison is null-safe. A null state, like any state other than the accept
        // singleton, skips the whole block.
        if (kotlin.jvm.internal.Intrinsics.areEqual((LaunchState) this.state, AcceptState.INSTANCE)) {
            InterstitialAdViewModel viewModel2 = activity.getInterstitialAdViewModel();
            // This work is launched in the view model's scope rather than the caller's, so it is
            // tied to the view model's lifetime and keeps running if this job's scope is
            // cancelled.
            kotlinx.coroutines.BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel2),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new InterstitialAdViewModelJob(viewModel2, null)
            );
            SQAdBridge proxy = activity.adBridge.getValue();
            // Called right after that launch without waiting for it, so the two run at the same
            // time. The actions with codes 6 and 7 are the two callbacks handed to the bridge.
            proxy.startInterstitial(
                    activity,
                    ServiceProvider.interstitialPlacement,
                    new BrowserActivityAction(activity, 6),
                    new BrowserActivityAction(activity, 7)
            );
        }

        return kotlin.Unit.INSTANCE;
    }
}
