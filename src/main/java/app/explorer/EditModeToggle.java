package app.explorer;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding;
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity;
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerAdapter;

/**
 * Collector body for the edit-mode flag on StorageExplorerActivity; it changes the adapter mode
 * and both edit bars.
 */
public final class EditModeToggle extends b7.h_2 implements i7.e {
    public boolean Z$0;
    public final StorageExplorerActivity this$0;

    public EditModeToggle(StorageExplorerActivity storageExplorerActivity, z6.d continuation) {
        super(2, continuation);
        this.this$0 = storageExplorerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        boolean z8 = this.Z$0;
        StorageExplorerActivity storageExplorerActivity = this.this$0;
        if (z8) {
            StorageExplorerAdapter storageExplorerAdapter = storageExplorerActivity.adapter;
            if (storageExplorerAdapter == null) {
                x4.a_2.Y("adapter");
                throw null;
            }
            // It rebinds only when the mode actually changes, so a repeated value costs nothing.
            if (!storageExplorerAdapter.editMode) {
                storageExplorerAdapter.editMode = true;
                // Payload 1 asks for a partial rebind over the whole range, for example
                // 0..getItemCount(), so rows can update their edit state without a full redraw.
                storageExplorerAdapter.notifyItemRangeChanged(0, storageExplorerAdapter.getItemCount(), 1);
            }
        } else {
            StorageExplorerAdapter storageExplorerAdapter2 = storageExplorerActivity.adapter;
            if (storageExplorerAdapter2 == null) {
                x4.a_2.Y("adapter");
                throw null;
            }
            // Same guard on exit: if edit mode is already off, no rebind is needed.
            if (storageExplorerAdapter2.editMode) {
                storageExplorerAdapter2.editMode = false;
                storageExplorerAdapter2.notifyItemRangeChanged(0, storageExplorerAdapter2.getItemCount(), 1);
            }
        }
        LayoutExplorerEditBottomBinding layoutExplorerEditBottomBinding = storageExplorerActivity.bottomBinding;
        if (layoutExplorerEditBottomBinding == null) {
            x4.a_2.Y("bottomBinding");
            throw null;
        }
        Flow flow = layoutExplorerEditBottomBinding.editActionBarBottom;
        x4.a_2.k(flow, "editActionBarBottom");
        // The bars are toggled even when the adapter mode did not change, so their visibility
        // always follows the latest flag.
        s7.d0_2.G0(flow, z8);
        LayoutExplorerEditTopBinding layoutExplorerEditTopBinding = storageExplorerActivity.topBinding;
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
        EditModeToggle editModeToggle = (EditModeToggle) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (z6.d) obj2);
        v6.o_2 unit = v6.o_2.a;
        editModeToggle.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final z6.d create(Object obj, z6.d continuation) {
        EditModeToggle editModeToggle = new EditModeToggle(this.this$0, continuation);
        editModeToggle.Z$0 = ((Boolean) obj).booleanValue();
        return editModeToggle;
    }
}
