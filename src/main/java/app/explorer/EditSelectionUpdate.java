/*
 * Shows each emitted selection set in a BaseExplorerEditableActivity's edit bars. The top count
 * text and the bottom delete text both show the set's size, and then the activity's
 * onSelectionChanged hook receives the set. create keeps the set in selection on a fresh instance,
 * and invoke runs that instance at once and returns Unit.
 */
package app.explorer;

import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding;
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

import java.util.Set;

public final class EditSelectionUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object selection;
    public final BaseExplorerEditableActivity this$0;

    public EditSelectionUpdate(BaseExplorerEditableActivity baseExplorerEditableActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseExplorerEditableActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Set set = (Set) this.selection;
        BaseExplorerEditableActivity baseExplorerEditableActivity = this.this$0;
        LayoutExplorerEditTopBinding layoutExplorerEditTopBinding = baseExplorerEditableActivity.topBinding;
        if (layoutExplorerEditTopBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("topBinding");
            throw null;
        }
        // With a three-element set, both labels are built with 3; an empty set writes 0 and still
        // reaches the hook.
        layoutExplorerEditTopBinding.selectedCountText.setText("已选择" + set.size() + "项");
        LayoutExplorerEditBottomBinding layoutExplorerEditBottomBinding = baseExplorerEditableActivity.bottomBinding;
        // The top label is already written when an unset bottomBinding throws here, and the hook
        // is then skipped.
        if (layoutExplorerEditBottomBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomBinding");
            throw null;
        }
        layoutExplorerEditBottomBinding.deleteText.setText("删除(" + set.size() + ")");
        // The hook runs last, after both labels show the new size.
        baseExplorerEditableActivity.onSelectionChanged(set);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Set fails this cast before any label changes.
        EditSelectionUpdate editSelectionUpdate = (EditSelectionUpdate) create((Set) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        editSelectionUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        EditSelectionUpdate editSelectionUpdate = new EditSelectionUpdate(this.this$0, completion);
        editSelectionUpdate.selection = value;
        return editSelectionUpdate;
    }
}
