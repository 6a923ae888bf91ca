/*
 * Coroutine body that fans out into two child coroutines for a FavoritesFragment, a
 * FavoritesFragmentFlowCollector and a FavoritesFragmentDataCollector, both started in the scope
 * it receives. invoke builds a new copy through create, which records the scope, then runs
 * invokeSuspend once. That call returns Unit without suspending, while the two launched jobs
 * continue on their own.
 */
package app.favorites;

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class FavoritesLoadLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiving scope from create. It is the parent of both jobs, so cancelling it stops both
     * collectors.
     */
    public Object scope;
    public final FavoritesFragment fragment;

    public FavoritesLoadLauncher(FavoritesFragment favoritesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = favoritesFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FavoritesLoadLauncher favoritesLoadLauncher = new FavoritesLoadLauncher(this.fragment, continuation);
        favoritesLoadLauncher.scope = value;
        return favoritesLoadLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        FavoritesLoadLauncher favoritesLoadLauncher = (FavoritesLoadLauncher) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        favoritesLoadLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, and neither collector is started.
        ResultKt.throwOnFailure(object);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        FavoritesFragment favoritesFragment = this.fragment;
        // Launched back to back with default start and no extra context. Each job inherits the
        // scope's dispatcher, and neither waits for the other to begin or finish.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesFragmentFlowCollector(favoritesFragment));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesFragmentDataCollector(favoritesFragment));
        return Unit.INSTANCE;
    }
}
