package app.explorer;

import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding;
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity;

import java.util.Set;

/**
 * Base-activity version of the selection collector: after the counters it hands the set to
 * onSelectionChanged, leaving the subclass to decide what to do with it.
 */
public final class EditSelectionUpdate extends b7.h_2 implements i7.e {
    public Object L$0;
    public final BaseExplorerEditableActivity this$0;

    public EditSelectionUpdate(BaseExplorerEditableActivity baseExplorerEditableActivity, z6.d continuation) {
        super(2, continuation);
        this.this$0 = baseExplorerEditableActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        Set set = (Set) this.L$0;
        BaseExplorerEditableActivity baseExplorerEditableActivity = this.this$0;
        LayoutExplorerEditTopBinding layoutExplorerEditTopBinding = baseExplorerEditableActivity.topBinding;
        if (layoutExplorerEditTopBinding == null) {
            x4.a_2.Y("topBinding");
            throw null;
        }
        // Both labels use one size, so they match; an empty set shows zero in each.
        layoutExplorerEditTopBinding.selectedCountText.setText("已选择" + set.size() + "项");
        LayoutExplorerEditBottomBinding layoutExplorerEditBottomBinding = baseExplorerEditableActivity.bottomBinding;
        if (layoutExplorerEditBottomBinding == null) {
            x4.a_2.Y("bottomBinding");
            throw null;
        }
        layoutExplorerEditBottomBinding.deleteText.setText("删除(" + set.size() + ")");
        // The hook runs after the labels, so it sees them already updated.
        baseExplorerEditableActivity.onSelectionChanged(set);
        return v6.o_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditSelectionUpdate editSelectionUpdate = (EditSelectionUpdate) create((Set) obj, (z6.d) obj2);
        v6.o_2 unit = v6.o_2.a;
        editSelectionUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final z6.d create(Object completion, z6.d obj) {
        EditSelectionUpdate editSelectionUpdate = new EditSelectionUpdate(this.this$0, obj);
        editSelectionUpdate.L$0 = completion;
        return editSelectionUpdate;
    }
}
