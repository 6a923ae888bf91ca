/*
 * Receives an item count and enables the FavoritesActivity's edit button when that count is above
 * zero, but only while the view pager shows its first page. Its history twin writes the same
 * button only on page 1, so a count for the page not on screen never overwrites the button. create
 * unboxes the value into count, and invoke runs one fresh copy per count without suspending.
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

public final class FavoritesSelectAllEnabler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Unboxed from the emitted Number in create. Any Number subtype is accepted and converted
     * through intValue.
     */
    public int count;
    public final FavoritesActivity activity;

    public FavoritesSelectAllEnabler(FavoritesActivity favoritesActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = favoritesActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FavoritesSelectAllEnabler favoritesSelectAllEnabler = new FavoritesSelectAllEnabler(this.activity, continuation);
        favoritesSelectAllEnabler.count = ((Number) value).intValue();
        return favoritesSelectAllEnabler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        FavoritesSelectAllEnabler favoritesSelectAllEnabler = (FavoritesSelectAllEnabler) create(Integer.valueOf(intValue), continuation);
        Unit unit = Unit.INSTANCE;
        favoritesSelectAllEnabler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        int i = this.count;
        FavoritesActivity favoritesActivity = this.activity;
        ActivityFavoritesBinding binding = favoritesActivity.binding;
        // The activity's binding must be set before any count arrives; otherwise this throws.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only the first page (favorites) drives the button state
        if (binding.viewPager.getCurrentItem() == 0) {
            ActivityFavoritesBinding binding2 = favoritesActivity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A count of 0 disables the button and a count of 4 enables it. A negative count would
            // also disable it.
            binding2.editButton.setEnabled(i > 0);
        }
        return Unit.INSTANCE;
    }
}
