/*
 * Enables or disables the FavoritesActivity's shared edit button from a history item count, acting
 * only while the view pager's current page is 1. A count above zero enables it; zero or less
 * disables it. Counts that arrive while page 0 is shown are dropped, leaving the button as the
 * favorites counterpart last set it. create unboxes the Number into count, and invoke runs one
 * fresh copy per emission without suspending.
 */
package app.favorites;

import com.welveno.android.rocketbrowser.databinding.ActivityFavoritesBinding;
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class HistorySelectAllEnabler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Count unboxed in create via intValue.
     */
    public int count;
    public final FavoritesActivity activity;

    public HistorySelectAllEnabler(FavoritesActivity favoritesActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = favoritesActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HistorySelectAllEnabler historySelectAllEnabler = new HistorySelectAllEnabler(this.activity, continuation);
        historySelectAllEnabler.count = ((Number) value).intValue();
        return historySelectAllEnabler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        HistorySelectAllEnabler historySelectAllEnabler = (HistorySelectAllEnabler) create(Integer.valueOf(intValue), continuation);
        Unit unit = Unit.INSTANCE;
        historySelectAllEnabler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        int i = this.count;
        FavoritesActivity favoritesActivity = this.activity;
        ActivityFavoritesBinding binding = favoritesActivity.binding;
        // Throws if the activity binding is not yet assigned when a count arrives.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only the second page (history) drives the button state
        if (binding.viewPager.getCurrentItem() == 1) {
            ActivityFavoritesBinding binding2 = favoritesActivity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // With 7 history entries on page 1 the button is enabled, and a later count of 0 on
            // page 1 disables it.
            binding2.editButton.setEnabled(i > 0);
        }
        return Unit.INSTANCE;
    }
}
