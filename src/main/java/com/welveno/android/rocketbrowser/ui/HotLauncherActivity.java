/*
 * Activity shown on a hot launch. It sets up the launcher layout and starts a coroutine in its
 * lifecycle scope. Its view model, splash callback and launch tracker are created lazily on first
 * use. launchAndFinish emits through the tracker and then closes the activity.
 */
package com.welveno.android.rocketbrowser.ui;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import app.setting.flow.EmitOne;
import app.setting.flow.StateServiceLocator;

import com.welveno.android.rocketbrowser.databinding.ActivityLauncherBinding;

import app.launch.HotLauncherCoroutine;
import app.launch.HotLaunchSplashCallback;
import app.launch.LaunchTrackerSupplier;
import app.launch.ViewModelSupplier;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

public final class HotLauncherActivity extends BaseActivity {
    public ActivityLauncherBinding binding;
    /**
     * Created without locking, so it must be read from a single thread.
     */
    public final Lazy launcherViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelSupplier(this, null, 1));
    public final Lazy adBridgeLazy;
    public final Lazy launcherLazy;

    public HotLauncherActivity() {
        // Uses the default synchronized lazy mode.
        this.adBridgeLazy = LazyKt.lazy(new HotLaunchSplashCallback(this, 0));
        // The tracker is built once, under a lock, on first access.
        this.launcherLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LaunchTrackerSupplier(this, 0));
    }

    public static final void launchAndFinish(HotLauncherActivity activity) {
        StateServiceLocator tracker = (StateServiceLocator) activity.launcherLazy.getValue();
        // Launched in the tracker's own scope rather than this activity's lifecycle scope, so
        // calling finish() next does not cancel it through the lifecycle.
        BuildersKt.launch((CoroutineScope) tracker.dependency.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitOne(tracker, null));
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLauncherBinding inflate = ActivityLauncherBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // The coroutine runs in the lifecycle scope and is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HotLauncherCoroutine(this, null));
    }

    public final void v() {
    }
}
