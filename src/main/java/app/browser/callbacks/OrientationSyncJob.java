/*
 * Maps a received boolean to the activity's requested screen orientation. When it is true the
 * activity is held in portrait, and when it is false orientation is left to the system. create()
 * unboxes the flag into a fresh job, and invokeSuspend() applies it.
 */
package app.browser.callbacks;

import android.content.pm.ActivityInfo;

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;

/**
 * Applies the requested screen orientation to the activity.
 */
public final class OrientationSyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BrowserActivity activity;
    public boolean locked;

    public OrientationSyncJob(BrowserActivity activity, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        OrientationSyncJob job = new OrientationSyncJob(this.activity, dVar);
        // Unboxing means a null value throws here, before the orientation is changed.
        job.locked = (Boolean) obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OrientationSyncJob) create((Boolean) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // For example, true gives SCREEN_ORIENTATION_PORTRAIT and false gives
        // SCREEN_ORIENTATION_UNSPECIFIED, which clears an earlier lock.
        int requestOrientation = locked ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        // Each run overwrites the current request, so the most recent value received wins.
        this.activity.setRequestedOrientation(requestOrientation);

        return kotlin.Unit.INSTANCE;
    }
}
