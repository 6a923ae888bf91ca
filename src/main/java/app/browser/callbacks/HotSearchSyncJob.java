package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment;

/**
 * Launches the hot search collector in the given scope.
 */
public final class HotSearchSyncJob extends b7.h_2
        implements i7.e {
    public final HotSearchK2Fragment fragment;
    public Object scope;

    public HotSearchSyncJob(HotSearchK2Fragment fragment, z6.d dVar) {
        super(2, dVar);
        this.fragment = fragment;
    }

    @Override
    public final z6.d create(Object obj, z6.d dVar) {
        HotSearchSyncJob job = new HotSearchSyncJob(this.fragment, dVar);
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HotSearchSyncJob) create(obj, (z6.d) obj2)).invokeSuspend(
                v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        // The collector runs as a child of the passed scope and ends when that scope is cancelled.
        s7.d0_2.q0((s7.c0_2) this.scope, null, 0, new HotSearchCollectJob(this.fragment, null), 3);
        return v6.o_2.a;
    }
}
