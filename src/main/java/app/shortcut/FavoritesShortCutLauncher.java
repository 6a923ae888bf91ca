/*
 * Starts a child coroutine in the scope it is given, running a FavoritesFlowCollector built for
 * the same favorites fragment. invoke casts its arguments to a CoroutineScope and a Continuation,
 * lets create copy the fragment into a fresh instance with the scope stored, and runs
 * invokeSuspend on it. invokeSuspend only launches and returns Unit at once; it does not wait for
 * the child.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FavoritesShortCutLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Set only by create from invoke's first argument; invokeSuspend casts it back to
         * CoroutineScope.
         */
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
        // EmptyCoroutineContext adds nothing, so the child inherits the scope's context and job,
        // and cancelling the scope cancels it. CoroutineStart.DEFAULT schedules it immediately.
        BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FavoritesFlowCollector(this.fragment, null));
        return Unit.INSTANCE;
    }

    public FavoritesShortCutLauncher(final FavoritesShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final FavoritesShortCutLauncher favoritesShortCutCollectSuspend = new FavoritesShortCutLauncher(this.fragment, continuation);
        favoritesShortCutCollectSuspend.scope = o;
        return favoritesShortCutCollectSuspend;
    }
}
