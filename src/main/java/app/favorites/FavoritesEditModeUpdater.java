/*
 * Applies each ViewState emitted for a FavoritesFragment to its edit-mode UI. Only SelectionMode
 * counts as editing; any other state first resets the select-all box, clears the view model's
 * selection and calls exitEditMode. Then, for every state, the edit action bar is shown or hidden
 * and the optional second bar gets the opposite visibility. Finally the adapter's editMode flag is
 * synced, and rows are redrawn only when that flag actually flips. invoke runs one fresh copy per
 * emission through create and completes without suspending.
 */
package app.favorites;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welveno.android.rocketbrowser.databinding.FragmentFavoritesBinding;
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter;
import com.jsddx.cfspeedbrowser.R;

import state.SelectionMode;
import state.ViewState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import androidx.core.view.ViewKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class FavoritesEditModeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted ViewState, set by create and read once in invokeSuspend.
     */
    public Object state;
    public final FavoritesFragment fragment;

    public FavoritesEditModeUpdater(FavoritesFragment favoritesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = favoritesFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FavoritesEditModeUpdater favoritesEditModeUpdater = new FavoritesEditModeUpdater(this.fragment, continuation);
        favoritesEditModeUpdater.state = value;
        return favoritesEditModeUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewState editModeState = (ViewState) obj;
        Continuation continuation = (Continuation) obj2;
        FavoritesEditModeUpdater favoritesEditModeUpdater = (FavoritesEditModeUpdater) create(editModeState, continuation);
        Unit unit = Unit.INSTANCE;
        favoritesEditModeUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // True only when the state equals SelectionMode.INSTANCE. This one flag drives every
        // visibility and the adapter mode below.
        boolean areEqual = Intrinsics.areEqual((ViewState) this.state, SelectionMode.INSTANCE);
        FavoritesFragment favoritesFragment = this.fragment;
        if (!areEqual) {
            FragmentFavoritesBinding fragmentFavoritesBinding = favoritesFragment.binding;
            if (fragmentFavoritesBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Leaving selection mode unchecks select-all and empties selectedIds, so a later
            // return to selection mode starts with nothing chosen.
            fragmentFavoritesBinding.selectAll.setChecked(false);
            favoritesFragment.getViewModel().selectedIds.clear();
            favoritesFragment.exitEditMode();
        }
        FragmentFavoritesBinding fragmentFavoritesBinding2 = favoritesFragment.binding;
        if (fragmentFavoritesBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Flow flow = fragmentFavoritesBinding2.editActionBar;
        Intrinsics.checkNotNullExpressionValue(flow, "editActionBar");
        // The Flow helper bar is visible exactly in selection mode.
        ViewKt.setVisible(flow, areEqual);
        FragmentFavoritesBinding fragmentFavoritesBinding3 = favoritesFragment.binding;
        if (fragmentFavoritesBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Looked up by id rather than through a binding field, and it may be absent from the
        // layout, hence the null check. When present it is GONE (8) in selection mode and VISIBLE
        // (0) otherwise, the reverse of the bar above.
        ConstraintLayout constraintLayout = (ConstraintLayout) fragmentFavoritesBinding3.getRoot().findViewById(R.id.edit_action_bar_k2);
        if (constraintLayout != null) {
            if (areEqual) {
                constraintLayout.setVisibility(8);
            } else {
                constraintLayout.setVisibility(0);
            }
        }
        FavoritesAdapter favoritesAdapter = favoritesFragment.adapter;
        if (favoritesAdapter != null) {
            // Rows are redrawn only on a change. With 12 rows and editMode false, a SelectionMode
            // emission sets it true and notifies positions 0 to 11 with payload 1. A second
            // SelectionMode emission finds it already true and notifies nothing.
            if (areEqual != favoritesAdapter.editMode) {
                favoritesAdapter.editMode = areEqual;
                int itemCount = favoritesAdapter.getItemCount();
                favoritesAdapter.notifyItemRangeChanged(0, itemCount, Integer.valueOf(1));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
