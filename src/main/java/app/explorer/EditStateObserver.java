/*
 * Receives a CoroutineScope and uses it to start EditableStateCollector and EditableFlowCollector
 * for the activity. Each is started with launch, using the default start and no extra context. The
 * body returns Unit right after both launches without waiting for them, so the collectors run on
 * within the scope they were given.
 */
package app.explorer;

import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

/**
 * Starts the two editable-activity collectors as siblings in the given scope.
 */
public final class EditStateObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final BaseExplorerEditableActivity this$0;

    public EditStateObserver(BaseExplorerEditableActivity baseExplorerEditableActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseExplorerEditableActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // scope is set only by create, which keeps the receiver passed to invoke.
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Each collector is built with a null continuation; launch obtains the running copy
        // through the collector's create, bound to the new coroutine.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EditableStateCollector(this.this$0, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EditableFlowCollector(this.this$0, null));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs the fresh instance directly; its body never suspends.
        EditStateObserver editStateObserver = (EditStateObserver) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        editStateObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        EditStateObserver editStateObserver = new EditStateObserver(this.this$0, completion);
        editStateObserver.scope = value;
        return editStateObserver;
    }
}
