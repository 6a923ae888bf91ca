/*
 * Pushes each emitted list into the activity's main adapter with submitList, in the same way
 * BreadCrumbsUpdate feeds the breadcrumb adapter. create keeps the list in items on a fresh
 * instance, and invoke runs that instance at once and returns Unit.
 */
package app.explorer;

import androidx.recyclerview.widget.ListAdapter;

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity;

import java.util.List;

public final class ListUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object items;
    public final StorageExplorerActivity this$0;

    public ListUpdate(StorageExplorerActivity storageExplorerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = storageExplorerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A value that is not a List fails this cast before the adapter is read.
        List list = (List) this.items;
        ListAdapter listAdapter = this.this$0.adapter;
        if (listAdapter != null) {
            // submitList hands the list to ListAdapter's differ, which works out the row changes
            // against the current list.
            listAdapter.submitList(list);
            return kotlin.Unit.INSTANCE;
        }
        // Reached only when adapter is still unassigned; the call throws
        // UninitializedPropertyAccessException, so the throw below never runs.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListUpdate listUpdate = (ListUpdate) create((List) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        listUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ListUpdate listUpdate = new ListUpdate(this.this$0, completion);
        listUpdate.items = value;
        return listUpdate;
    }
}
