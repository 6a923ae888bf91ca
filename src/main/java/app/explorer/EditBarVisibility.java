/*
 * Reacts to each emitted edit-mode flag on a BaseExplorerEditableActivity. It first calls the
 * activity's onEditModeChanged hook, then passes the flag to selectAll for the bottom Flow and the
 * top ConstraintLayout of the edit bars. create stores the flag in editMode on a fresh instance,
 * and invoke runs that instance at once and returns Unit. Unlike EditModeToggle, it does not touch
 * an adapter.
 */
package app.explorer;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding;
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

public final class EditBarVisibility extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean editMode;
    public final BaseExplorerEditableActivity this$0;

    public EditBarVisibility(BaseExplorerEditableActivity baseExplorerEditableActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseExplorerEditableActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BaseExplorerEditableActivity baseExplorerEditableActivity = this.this$0;
        // The hook runs before either binding is checked, so it has already taken effect if a
        // binding turns out to be unset.
        baseExplorerEditableActivity.onEditModeChanged(editMode);
        LayoutExplorerEditBottomBinding layoutExplorerEditBottomBinding = baseExplorerEditableActivity.bottomBinding;
        // bottomBinding and topBinding must both be assigned before the first emission, or
        // UninitializedPropertyAccessException is thrown.
        if (layoutExplorerEditBottomBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomBinding");
            throw null;
        }
        Flow flow = layoutExplorerEditBottomBinding.editActionBarBottom;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(flow, "editActionBarBottom");
        util.ShortCutViewsKt.selectAll(flow, editMode);
        LayoutExplorerEditTopBinding layoutExplorerEditTopBinding = baseExplorerEditableActivity.topBinding;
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
        // The first argument must be a Boolean; a null or any other type fails when it is cast and
        // unboxed.
        EditBarVisibility editBarVisibility = (EditBarVisibility) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        editBarVisibility.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        EditBarVisibility editBarVisibility = new EditBarVisibility(this.this$0, continuation);
        // editMode is written only here, so each instance sees exactly the flag it was created
        // for.
        editBarVisibility.editMode = ((Boolean) obj).booleanValue();
        return editBarVisibility;
    }
}
