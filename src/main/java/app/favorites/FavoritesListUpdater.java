/*
 * Applies each list of favorites emitted for a FavoritesFragment. The empty-state view is shown
 * exactly when the list has no entries, the list is stored on the fragment's items field, and the
 * same list is submitted to the fragment's ListAdapter. invoke creates a fresh copy holding the
 * emitted list and runs it once without suspending. The fragment's binding and adapter must both
 * be assigned before the first emission, or a late-init exception is thrown.
 */
package app.favorites;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;

import com.welveno.android.rocketbrowser.databinding.FragmentFavoritesBinding;
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import androidx.core.view.ViewKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class FavoritesListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Emitted list captured by create. This code does not copy it, so the fragment and the adapter
     * receive the same instance.
     */
    public Object items;
    public final FavoritesFragment fragment;

    public FavoritesListUpdater(FavoritesFragment favoritesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = favoritesFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FavoritesListUpdater favoritesListUpdater = new FavoritesListUpdater(this.fragment, continuation);
        favoritesListUpdater.items = value;
        return favoritesListUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        Continuation continuation = (Continuation) obj2;
        FavoritesListUpdater favoritesListUpdater = (FavoritesListUpdater) create(list, continuation);
        Unit unit = Unit.INSTANCE;
        favoritesListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        List list = (List) this.items;
        FavoritesFragment favoritesFragment = this.fragment;
        FragmentFavoritesBinding fragmentFavoritesBinding = favoritesFragment.binding;
        if (fragmentFavoritesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = fragmentFavoritesBinding.emptyView.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        // For an empty list the empty view becomes visible, and for one with three entries it is
        // hidden. The empty list is still submitted, so old rows are removed.
        ViewKt.setVisible(constraintLayout, list.isEmpty());
        // Stored before submitting, so fragment code reading items sees the latest emission even
        // while ListAdapter is still diffing in the background.
        favoritesFragment.items = list;
        ListAdapter listAdapter = favoritesFragment.adapter;
        if (listAdapter != null) {
            listAdapter.submitList(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
