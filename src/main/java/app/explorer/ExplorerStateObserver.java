package app.explorer;

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity;

/**
 * Starts the four StorageExplorerActivity collectors as sibling coroutines in the given scope.
 */
public final class ExplorerStateObserver extends b7.h_2 implements i7.e {
    public Object L$0;
    public final StorageExplorerActivity this$0;

    public ExplorerStateObserver(StorageExplorerActivity storageExplorerActivity, z6.d continuation) {
        super(2, continuation);
        this.this$0 = storageExplorerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        s7.c0_2 coroutineScope = (s7.c0_2) this.L$0;
        // Each launch returns at once, so the collectors run side by side and one slow flow never
        // holds back the others.
        s7.d0_2.q0(coroutineScope, null, 0, new ObserveSelectionCollector(this.this$0, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new ObserveStateCollector(this.this$0, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new ObserveDialogCollector(this.this$0, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new StorageStateCollector(this.this$0, null), 3);
        return v6.o_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExplorerStateObserver explorerStateObserver = (ExplorerStateObserver) create((s7.c0_2) obj, (z6.d) obj2);
        v6.o_2 unit = v6.o_2.a;
        explorerStateObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final z6.d create(Object completion, z6.d obj) {
        ExplorerStateObserver explorerStateObserver = new ExplorerStateObserver(this.this$0, obj);
        explorerStateObserver.L$0 = completion;
        return explorerStateObserver;
    }
}
