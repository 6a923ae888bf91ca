/*
 * Applies each emitted edit-mode flag to a StorageExplorerActivity. It sets the adapter's editMode
 * and rebinds the rows when the flag changes. It then passes the flag to selectAll for the bottom
 * Flow and the top ConstraintLayout of the edit bars. create stores the flag on a fresh instance,
 * and invoke runs that instance at once and returns Unit, since the body never suspends.
 */
package app.explorer;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding;
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity;
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerAdapter;

public final class EditModeToggle extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean editMode;
    public final StorageExplorerActivity this$0;

    public EditModeToggle(StorageExplorerActivity storageExplorerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = storageExplorerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        StorageExplorerActivity storageExplorerActivity = this.this$0;
        // Both branches read the same adapter field; adapter must be assigned before the first
        // emission, or UninitializedPropertyAccessException is thrown.
        if (editMode) {
            StorageExplorerAdapter storageExplorerAdapter = storageExplorerActivity.adapter;
            if (storageExplorerAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // The rows are rebound only when the adapter's flag differs, so an emission that
            // repeats the current value leaves them alone. For example, switching to true with 20
            // items calls notifyItemRangeChanged(0, 20, 1).
            if (!storageExplorerAdapter.editMode) {
                storageExplorerAdapter.editMode = true;
                // The payload 1 reaches onBindViewHolder's payload list, so the adapter can
                // refresh each row for the new mode without a full rebind.
                storageExplorerAdapter.notifyItemRangeChanged(0, storageExplorerAdapter.getItemCount(), 1);
            }
        } else {
            StorageExplorerAdapter storageExplorerAdapter2 = storageExplorerActivity.adapter;
            if (storageExplorerAdapter2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            if (storageExplorerAdapter2.editMode) {
                storageExplorerAdapter2.editMode = false;
                storageExplorerAdapter2.notifyItemRangeChanged(0, storageExplorerAdapter2.getItemCount(), 1);
            }
        }
        // The edit bars are updated on every emission, even when the adapter's flag already
        // matched.
        LayoutExplorerEditBottomBinding layoutExplorerEditBottomBinding = storageExplorerActivity.bottomBinding;
        if (layoutExplorerEditBottomBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomBinding");
            throw null;
        }
        Flow flow = layoutExplorerEditBottomBinding.editActionBarBottom;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(flow, "editActionBarBottom");
        util.ShortCutViewsKt.selectAll(flow, editMode);
        // topBinding, like bottomBinding, must be set before the first emission.
        LayoutExplorerEditTopBinding layoutExplorerEditTopBinding = storageExplorerActivity.topBinding;
        if (layoutExplorerEditTopBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("topBinding");
            throw null;
        }
        ConstraintLayout constraintLayout = layoutExplorerEditTopBinding.editActionBarTop;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "editActionBarTop");
        util.ShortCutViewsKt.selectAll(constraintLayout, editMode);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditModeToggle editModeToggle = (EditModeToggle) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        editModeToggle.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        EditModeToggle editModeToggle = new EditModeToggle(this.this$0, continuation);
        // A null or non-Boolean value fails at this unboxing.
        editModeToggle.editMode = ((Boolean) obj).booleanValue();
        return editModeToggle;
    }
}
