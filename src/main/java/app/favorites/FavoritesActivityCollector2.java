/*
 * A coroutine body that, when run in a scope, starts two independent child coroutines for a
 * FavoritesActivity: a FavoritesActivityCollector and a BrowserHistoryCollector. The Function2
 * entry point invoke builds a fresh copy through create, which captures the scope, and then runs
 * invokeSuspend once. Nothing in it suspends, so invoke returns Unit right away while the children
 * keep running in the scope.
 */
package app.favorites;

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity;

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

public final class FavoritesActivityCollector2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope passed to create. It is cast back to CoroutineScope in invokeSuspend and becomes the
     * parent of both launched jobs.
     */
    public Object scope;
    public final FavoritesActivity activity;

    public FavoritesActivityCollector2(FavoritesActivity favoritesActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = favoritesActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FavoritesActivityCollector2 favoritesActivityCollector2 = new FavoritesActivityCollector2(this.activity, continuation);
        favoritesActivityCollector2.scope = value;
        return favoritesActivityCollector2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        FavoritesActivityCollector2 favoritesActivityCollector2 = (FavoritesActivityCollector2) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        favoritesActivityCollector2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this body was resumed with a failed Result, before any child is launched.
        ResultKt.throwOnFailure(object);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        FavoritesActivity favoritesActivity = this.activity;
        // Both children are launched with default start in the same scope. They run concurrently,
        // neither waits for the other, and both are cancelled together when that scope is
        // cancelled.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesActivityCollector(favoritesActivity));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowserHistoryCollector(favoritesActivity));
        return Unit.INSTANCE;
    }
}
