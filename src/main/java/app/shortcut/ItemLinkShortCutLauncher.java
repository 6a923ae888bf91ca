package app.shortcut;

import a7.CoroutineSingletons;
import b7.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment;
import f5.ResultKt;
import i7.Function2;
import s7.BuildersKt;
import s7.CoroutineScope;
import v6.Unit;
import z6.Continuation;

/**
 * Coroutine body that launches the item-link flow collector in the given scope for this fragment
 * and returns at once.
 */
public final class ItemLinkShortCutLauncher extends SuspendLambda implements Function2 {
        public Object scope;
        public final ItemLinkShortCutFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        final ItemLinkShortCutLauncher itemLinkShortCutCollectSuspend = (ItemLinkShortCutLauncher) create((CoroutineScope) obj, (Continuation) obj2e);
        final Unit invokeSuspend = Unit.INSTANCE;
        itemLinkShortCutCollectSuspend.invokeSuspend(invokeSuspend);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The child is not joined, so this body finishes before any result has been collected.
        BuildersKt.q0((CoroutineScope)this.scope, null, 0, new ItemLinkFlowCollector(this.fragment, null), 3);
        return Unit.INSTANCE;
    }

    public ItemLinkShortCutLauncher(final ItemLinkShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Each call builds a new instance that carries its own scope.
        final ItemLinkShortCutLauncher itemLinkShortCutCollectSuspend = new ItemLinkShortCutLauncher(this.fragment, continuation);
        itemLinkShortCutCollectSuspend.scope = o;
        return itemLinkShortCutCollectSuspend;
    }
}
