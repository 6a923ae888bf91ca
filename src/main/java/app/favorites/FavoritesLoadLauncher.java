package app.favorites;

import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment;

import a7.CoroutineSingletons;

import b7.SuspendLambda;

import f5.ResultKt;

import i7.SuspendFunction2;

import s7.BuildersKt;
import s7.CoroutineScope;

import v6.Unit;

import z6.Continuation;

/**
 * Starts the favorites fragment's two collectors side by side in the given scope.
 */
public final class FavoritesLoadLauncher extends SuspendLambda implements SuspendFunction2 {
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
        ResultKt.throwOnFailure(object);
        // Both children share this scope, so they are cancelled together with it.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        FavoritesFragment favoritesFragment = this.fragment;
        // launch returns at once, so both collectors run concurrently rather than one after the
        // other.
        BuildersKt.launch(coroutineScope, null, 0, new FavoritesFragmentFlowCollector(favoritesFragment, null), 3);
        BuildersKt.launch(coroutineScope, null, 0, new FavoritesFragmentDataCollector(favoritesFragment, null), 3);
        return Unit.INSTANCE;
    }
}
