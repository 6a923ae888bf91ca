package app.explorer;

import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

/**
 * Starts the two editable-activity collectors as siblings in the scope held in L$0.
 */
public final class EditStateObserver extends b7.h_2 implements i7.e {
    public Object L$0;
    public final BaseExplorerEditableActivity this$0;

    public EditStateObserver(BaseExplorerEditableActivity baseExplorerEditableActivity, z6.d continuation) {
        super(2, continuation);
        this.this$0 = baseExplorerEditableActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        s7.c0_2 coroutineScope = (s7.c0_2) this.L$0;
        // The launches do not wait on each other, so the state and flow collectors run at the same
        // time.
        s7.d0_2.q0(coroutineScope, null, 0, new EditableStateCollector(this.this$0, null), 3);
        s7.d0_2.q0(coroutineScope, null, 0, new EditableFlowCollector(this.this$0, null), 3);
        return v6.o_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditStateObserver editStateObserver = (EditStateObserver) create((s7.c0_2) obj, (z6.d) obj2);
        v6.o_2 unit = v6.o_2.a;
        editStateObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final z6.d create(Object completion, z6.d obj) {
        EditStateObserver editStateObserver = new EditStateObserver(this.this$0, obj);
        editStateObserver.L$0 = completion;
        return editStateObserver;
    }
}
