package app.explorer;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding;
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

/**
 * Collector body for the edit-mode flag on the base editable activity, showing or hiding both edit
 * bars together.
 */
public final class EditBarVisibility extends b7.h_2 implements i7.e {
    public boolean Z$0;
    public final BaseExplorerEditableActivity this$0;

    public EditBarVisibility(BaseExplorerEditableActivity baseExplorerEditableActivity, z6.d continuation) {
        super(2, continuation);
        this.this$0 = baseExplorerEditableActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        boolean z8 = this.Z$0;
        BaseExplorerEditableActivity baseExplorerEditableActivity = this.this$0;
        // The subclass hook runs first, so it sees the new mode before the bars change visibility.
        baseExplorerEditableActivity.onEditModeChanged(z8);
        LayoutExplorerEditBottomBinding layoutExplorerEditBottomBinding = baseExplorerEditableActivity.bottomBinding;
        if (layoutExplorerEditBottomBinding == null) {
            x4.a_2.Y("bottomBinding");
            throw null;
        }
        Flow flow = layoutExplorerEditBottomBinding.editActionBarBottom;
        x4.a_2.k(flow, "editActionBarBottom");
        // The same flag drives the bottom and top bars, so neither can be shown while the other is
        // hidden.
        s7.d0_2.G0(flow, z8);
        LayoutExplorerEditTopBinding layoutExplorerEditTopBinding = baseExplorerEditableActivity.topBinding;
        if (layoutExplorerEditTopBinding == null) {
            x4.a_2.Y("topBinding");
            throw null;
        }
        ConstraintLayout constraintLayout = layoutExplorerEditTopBinding.editActionBarTop;
        x4.a_2.k(constraintLayout, "editActionBarTop");
        s7.d0_2.G0(constraintLayout, z8);
        return v6.o_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Boolean is unboxed here and again in create; a null value would fail with a
        // NullPointerException.
        EditBarVisibility editBarVisibility = (EditBarVisibility) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (z6.d) obj2);
        v6.o_2 unit = v6.o_2.a;
        editBarVisibility.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final z6.d create(Object obj, z6.d continuation) {
        EditBarVisibility editBarVisibility = new EditBarVisibility(this.this$0, continuation);
        editBarVisibility.Z$0 = ((Boolean) obj).booleanValue();
        return editBarVisibility;
    }
}
