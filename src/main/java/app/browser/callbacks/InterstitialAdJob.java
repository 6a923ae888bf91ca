package app.browser.callbacks;

import androidx.lifecycle.ViewModelKt;

import unnamed.ServiceProvider;
import app.launch.AcceptState;
import app.launch.InterstitialAdViewModelJob;
import app.launch.LaunchState;

import com.welveno.ad.SQAdBridge;
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel;
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;

public final class InterstitialAdJob extends b7.h_2
        implements i7.e {
    public Object state;
    public final BrowserActivity activity;

    public InterstitialAdJob(BrowserActivity activity, z6.d dVar) {
        super(2, dVar);
        this.activity = activity;
    }


    @Override
    public final z6.d create(Object obj, z6.d dVar) {
        InterstitialAdJob job = new InterstitialAdJob(this.activity, dVar);
        job.state = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InterstitialAdJob) create(obj, (z6.d) obj2)).invokeSuspend(
                v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        // Only the accept state triggers an ad; every other launch state does nothing.
        if (x4.a_2.b((LaunchState) this.state, AcceptState.instance)) {
            InterstitialAdViewModel viewModel2 = activity.getInterstitialAdViewModel();
            // Runs in the view model scope so it outlives this job but ends with the view model.
            s7.d0_2.q0(
                    ViewModelKt.getViewModelScope(viewModel2),
                    null,
                    0,
                    new InterstitialAdViewModelJob(viewModel2, null),
                    3
            );
            SQAdBridge proxy = (SQAdBridge) activity.adBridge.getValue();
            // Actions 6 and 7 are the two callbacks passed to the interstitial.
            proxy.startInterstitial(
                    activity,
                    ServiceProvider.interstitialPlacement,
                    new BrowserActivityAction(activity, 6),
                    new BrowserActivityAction(activity, 7)
            );
        }

        return v6.o_2.a;
    }
}
