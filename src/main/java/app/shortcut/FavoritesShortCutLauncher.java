package app.shortcut;

import a7.CoroutineSingletons;
import b7.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment;
import f5.ResultKt;
import i7.Function2;
import s7.BuildersKt;
import s7.CoroutineScope;
import v6.Unit;
import z6.Continuation;

/**
 * Coroutine body that launches the favorites collector as a child of the scope it is given and
 * then returns.
 */
public final class FavoritesShortCutLauncher extends SuspendLambda implements Function2 {
        public Object scope;
        public final FavoritesShortCutFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        final FavoritesShortCutLauncher favoritesShortCutCollectSuspend = (FavoritesShortCutLauncher) create((CoroutineScope) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        favoritesShortCutCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Launched without waiting, so collection lives as long as the receiving scope does, not
        // as long as this body.
        BuildersKt.q0((CoroutineScope) this.scope, null, 0, new FavoritesFlowCollector(this.fragment, null), 3);
        return Unit.INSTANCE;
    }

    public FavoritesShortCutLauncher(final FavoritesShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The scope is stored on a new instance for each call, so invocations never share it.
        final FavoritesShortCutLauncher favoritesShortCutCollectSuspend = new FavoritesShortCutLauncher(this.fragment, continuation);
        favoritesShortCutCollectSuspend.scope = o;
        return favoritesShortCutCollectSuspend;
    }
}
