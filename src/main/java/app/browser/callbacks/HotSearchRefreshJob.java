/*
 * Takes a received list and shows at most its first five entries in the fragment's hot-search
 * list. create() stores the list, and invokeSuspend() trims it and passes it on.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment;

import java.util.List;

public final class HotSearchRefreshJob extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HotSearchK2Fragment fragment;
    /**
     * Holds the emitted value. invokeSuspend requires it to be a List.
     */
    public Object data;

    public HotSearchRefreshJob(HotSearchK2Fragment fragment, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {

        HotSearchRefreshJob job = new HotSearchRefreshJob(this.fragment,dVar);
        job.data = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HotSearchRefreshJob) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Limits the shown entries to five in their original order. For example, 6 items become
        // items 0 to 4, and 2 items are passed on as they are.
        List hotItems = kotlin.collections.CollectionsKt.take((List) this.data,5);
        HotSearchK2Fragment.updateHotSearchList(this.fragment,hotItems);
        return kotlin.Unit.INSTANCE;
    }
}
