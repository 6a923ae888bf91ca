package app.browser.callbacks;

import android.content.pm.ActivityInfo;

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;

/**
 * Applies the requested screen orientation to the activity.
 */
public final class OrientationSyncJob extends b7.h_2
        implements i7.e {
    public final BrowserActivity activity;
    public boolean locked;

    public OrientationSyncJob(BrowserActivity activity, z6.d dVar) {
        super(2, dVar);
        this.activity = activity;
    }

    @Override
    public final z6.d create(Object obj, z6.d dVar) {
        OrientationSyncJob job = new OrientationSyncJob(this.activity, dVar);
        // The Boolean argument must be non-null; unboxing a null throws here.
        job.locked = (Boolean) obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OrientationSyncJob) create((Boolean) obj, (z6.d) obj2)).invokeSuspend(
                v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the previous step failed before doing any work.
        f5.d.J(obj);
        // Locked forces portrait; unlocked hands orientation back to the system and sensor.
        int requestOrientation = locked ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        this.activity.setRequestedOrientation(requestOrientation);

        return v6.o_2.a;
    }
}
