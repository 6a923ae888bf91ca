/*
 * Starts a single child coroutine that collects hot-search data for the fragment. create() stores
 * the scope it receives, and invokeSuspend() launches the collector there and returns at once.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment;

/**
 * Launches the hot search collector in the given scope.
 */
public final class HotSearchSyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HotSearchK2Fragment fragment;
    /**
     * Set only by create(). It must be a CoroutineScope, because invokeSuspend casts it to one.
     */
    public Object scope;

    public HotSearchSyncJob(HotSearchK2Fragment fragment, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        HotSearchSyncJob job = new HotSearchSyncJob(this.fragment, dVar);
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HotSearchSyncJob) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The collector becomes a child of the given scope, so cancelling that scope also stops
        // collection. This job does not wait for the collector to finish.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HotSearchCollectJob(this.fragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
