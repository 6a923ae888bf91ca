package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;

/**
 * Launches the activity's collectors in the given scope.
 */
public final class BrowserStartupJob extends b7.h_2
        implements i7.e {
    public final BrowserActivity activity;
    public Object scope;

    public BrowserStartupJob(BrowserActivity activity, z6.d dVar) {
        super(2, dVar);
        this.activity = activity;
    }

    @Override
    public final z6.d create(Object obj, z6.d dVar) {
        BrowserStartupJob job = new BrowserStartupJob(this.activity, dVar);
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrowserStartupJob) create(obj, (z6.d) obj2)).invokeSuspend(
                v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        // Every collector is launched as a child of this one scope, so cancelling the scope stops
        // them all.
        s7.c0_2 coroutineScope = (s7.c0_2) this.scope;
        // Launches are fire-and-forget; none is awaited, and order only sets start order, not
        // completion.
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityDataCollector(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityTabCollector(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityCollector3(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityFlowCollector(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityStateCollector2(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityCollector4(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityCollector5(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityCollector6(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityCollector(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityCollector2(this.activity, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new BrowserActivityStateCollector(this.activity, null), 3);
        return v6.o_2.a;
    }
}
