/*
 * Coroutine body that launches two independent children on the scope it is started in: one runs
 * RecentListCollector and one runs StorageHeaderCollector for the same activity. invoke builds a
 * fresh copy through create, which stores the scope, and then runs that copy's body. The body
 * never suspends, so it returns right after both launches.
 */
package app.explorer2;

import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class HomeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExplorerMainActivity activity;
    public Object scope;

    public HomeLoader(ExplorerMainActivity activity, Continuation continuation) {
        super(2, continuation);

        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create returns a new instance, so each call keeps its own scope.
        HomeLoader res = (HomeLoader) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit res1 = Unit.INSTANCE;
        res.invokeSuspend(res1);
        return res1;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // scope is only set in create, so this body must run on a copy made there.
        Object scopeObj = this.scope;
        kotlin.ResultKt.throwOnFailure(resultObj);
        CoroutineScope scope = (CoroutineScope) scopeObj;
        // Both children use the default start and an empty extra context, so they inherit the
        // scope's context and run concurrently without waiting on each other.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecentListCollector(this.activity, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StorageHeaderCollector(this.activity, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        HomeLoader loader = new HomeLoader(this.activity, continuation);
        loader.scope = scope;
        return loader;
    }
}
