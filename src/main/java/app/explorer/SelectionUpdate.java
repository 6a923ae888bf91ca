/*
 * Keeps a StorageExplorerActivity in step with each emitted selection set. The edit-bar counters
 * show the set's size, and the adapter's selectedItems is made equal to the set before every row
 * is rebound. create stores the set on a fresh instance, and invoke runs that instance at once and
 * returns Unit. topBinding, bottomBinding and adapter must all be assigned before the first
 * emission.
 */
package app.explorer;

import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding;
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity;
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerAdapter;

import java.util.Set;

/**
 * Collector body for a selection set: it refreshes the edit-bar counters and then mirrors the set
 * into the adapter's own selectedItems, rebinding its rows.
 */
public final class SelectionUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object selection;
    public final StorageExplorerActivity this$0;

    public SelectionUpdate(StorageExplorerActivity storageExplorerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = storageExplorerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Set set = (Set) this.selection;
        StorageExplorerActivity storageExplorerActivity = this.this$0;
        LayoutExplorerEditTopBinding layoutExplorerEditTopBinding = storageExplorerActivity.topBinding;
        if (layoutExplorerEditTopBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("topBinding");
            throw null;
        }
        // With a set of two items, both labels are built with 2; an empty set writes 0 in both.
        layoutExplorerEditTopBinding.selectedCountText.setText("已选择" + set.size() + "项");
        LayoutExplorerEditBottomBinding layoutExplorerEditBottomBinding = storageExplorerActivity.bottomBinding;
        if (layoutExplorerEditBottomBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomBinding");
            throw null;
        }
        layoutExplorerEditBottomBinding.deleteText.setText("删除(" + set.size() + ")");
        // Both labels are written before adapter is checked; if it is unset, the exception comes
        // after they already show the new size.
        StorageExplorerAdapter storageExplorerAdapter = storageExplorerActivity.adapter;
        if (storageExplorerAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Set set2 = storageExplorerAdapter.selectedItems;
        // Clearing before addAll makes the adapter's set equal the emitted one: if it held {b, c}
        // and {a, b} arrives, it ends as {a, b}. The same set object is kept, so any holder of
        // selectedItems sees the change.
        set2.clear();
        set2.addAll(set);
        // The rows are rebound (payload 1, as EditModeToggle does) so that each check box shows the new selection.
        storageExplorerAdapter.notifyItemRangeChanged(0, storageExplorerAdapter.getItemCount(), 1);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Set fails this cast before any view is touched.
        SelectionUpdate selectionUpdate = (SelectionUpdate) create((Set) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        selectionUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each create copies the outer activity and keeps the emitted set in selection for invokeSuspend
        // to read.
        SelectionUpdate selectionUpdate = new SelectionUpdate(this.this$0, completion);
        selectionUpdate.selection = value;
        return selectionUpdate;
    }
}
