/*
 * Starts an ItemLinkFlowCollector for an item-link fragment as a child coroutine of the scope
 * given to invoke. create builds a fresh instance with the same fragment and the scope stored in
 * scope, and invokeSuspend launches the child and returns Unit immediately. Every invoke call
 * launches one child.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ItemLinkShortCutLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Assigned only in create, from invoke's first argument, and cast to CoroutineScope when
         * launching.
         */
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
        // The empty extra context leaves the scope's dispatcher and job in charge, so cancelling
        // the scope stops the child. Default start schedules it without delay.
        BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ItemLinkFlowCollector(this.fragment, null));
        return Unit.INSTANCE;
    }

    public ItemLinkShortCutLauncher(final ItemLinkShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final ItemLinkShortCutLauncher itemLinkShortCutCollectSuspend = new ItemLinkShortCutLauncher(this.fragment, continuation);
        itemLinkShortCutCollectSuspend.scope = o;
        return itemLinkShortCutCollectSuspend;
    }
}
