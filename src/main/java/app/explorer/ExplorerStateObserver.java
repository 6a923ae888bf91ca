/*
 * Receives a CoroutineScope and starts four collectors in it for a StorageExplorerActivity:
 * selection, state, dialog and storage state. Each is started with launch, using the default start
 * and no extra context. The body returns Unit as soon as all four are started, so they keep
 * running within the given scope and are cancelled with it.
 */
package app.explorer;

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity;

public final class ExplorerStateObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final StorageExplorerActivity this$0;

    public ExplorerStateObserver(StorageExplorerActivity storageExplorerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = storageExplorerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // scope holds the receiver that create stored from invoke's first argument; a value that
        // is not a CoroutineScope fails this cast.
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Each collector is passed with a null continuation; launch calls the collector's create
        // to get the instance that actually runs.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveSelectionCollector(this.this$0, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveStateCollector(this.this$0, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveDialogCollector(this.this$0, null));
        // The four launches are separate children, so one collector finishing normally does not
        // end the others.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StorageStateCollector(this.this$0, null));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExplorerStateObserver explorerStateObserver = (ExplorerStateObserver) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        explorerStateObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ExplorerStateObserver explorerStateObserver = new ExplorerStateObserver(this.this$0, completion);
        explorerStateObserver.scope = value;
        return explorerStateObserver;
    }
}
