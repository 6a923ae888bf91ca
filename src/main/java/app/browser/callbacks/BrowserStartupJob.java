/*
 * Starts the activity's long-running collectors when run in a coroutine scope. create() copies the
 * activity into a fresh job and stores the scope it receives, invoke() builds that job and runs
 * it, and invokeSuspend() starts four child coroutines in that scope. It returns at once without
 * waiting for them.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;

/**
 * Launches the activity's collectors in the given scope.
 */
public final class BrowserStartupJob extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BrowserActivity activity;
    /**
     * Set only by create(). invokeSuspend casts it to CoroutineScope, so the first argument given
     * to invoke must be a scope.
     */
    public Object scope;

    public BrowserStartupJob(BrowserActivity activity, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        // A new instance per run keeps each run's scope separate, so one run cannot overwrite
        // another's.
        BrowserStartupJob job = new BrowserStartupJob(this.activity, dVar);
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BrowserStartupJob) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Each collector gets a null continuation so launch makes it a child of this scope.
        // Cancelling the scope stops all four, and a failure in one that is not caught cancels the
        // scope and its other children.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BrowserActivityCollector3(this.activity, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BrowserActivityFlowCollector(this.activity, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BrowserActivityCollector4(this.activity, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BrowserActivityCollector(this.activity, null));
        // Returns without suspending because launch only starts the children and does not wait for
        // them.
        return kotlin.Unit.INSTANCE;
    }
}
