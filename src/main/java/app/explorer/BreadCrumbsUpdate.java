/*
 * Pushes each emitted list of breadcrumb entries into the activity's breadCrumbsAdapter. create
 * makes a fresh instance per emission and keeps the list in items, and invoke runs that instance
 * at once. The body never suspends, so invoke returns Unit once the list has been submitted.
 */
package app.explorer;

import androidx.recyclerview.widget.ListAdapter;

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity;

import java.util.List;

public final class BreadCrumbsUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object items;
    public final StorageExplorerActivity this$0;

    public BreadCrumbsUpdate(StorageExplorerActivity storageExplorerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = storageExplorerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // items is set only by create, so the list given to invoke arrives here unchanged; a value
        // that is not a List fails this cast.
        List list = (List) this.items;
        ListAdapter listAdapter = this.this$0.breadCrumbsAdapter;
        if (listAdapter != null) {
            listAdapter.submitList(list);
            return kotlin.Unit.INSTANCE;
        }
        // breadCrumbsAdapter must be assigned before the first emission; otherwise this call
        // throws UninitializedPropertyAccessException and the throw below is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("breadCrumbsAdapter");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BreadCrumbsUpdate breadCrumbsUpdate = (BreadCrumbsUpdate) create((List) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        breadCrumbsUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        BreadCrumbsUpdate breadCrumbsUpdate = new BreadCrumbsUpdate(this.this$0, completion);
        breadCrumbsUpdate.items = value;
        return breadCrumbsUpdate;
    }
}
