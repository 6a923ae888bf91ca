/*
 * Pushes each list it is handed into the favorites fragment's ListAdapter. invoke casts its
 * arguments to a List and a Continuation, has create build a fresh instance that holds the list in
 * items, and runs invokeSuspend on it straight away. invokeSuspend passes the list to the
 * fragment's adapter field, the only fragment state it touches. That adapter must be set before
 * the first list arrives.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class FavoritesShortCutCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list given to create. Each invoke call builds its own instance, so one call's list never
     * overwrites another's.
     */
    public Object items;
    public final FavoritesShortCutFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        // A new instance per call, rather than this one, carries the list. Its result is ignored
        // and Unit is returned, so the list has been submitted by the time invoke returns.
        final FavoritesShortCutCollector favoritesShortCutCollectSuspend = (FavoritesShortCutCollector) create((List) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        favoritesShortCutCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final List it = (List) this.items;
        final ListAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            // ListAdapter diffs the new list against the current one and updates only the rows
            // that changed; an empty list clears every row.
            adapter.submitList((List) it);
            return Unit.INSTANCE;
        }
        // Reached only while adapter is still null. It throws Kotlin's uninitialized-property
        // exception naming adapter, so an early list fails loudly instead of being dropped.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public FavoritesShortCutCollector(final FavoritesShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final FavoritesShortCutCollector favoritesShortCutCollectSuspend = new FavoritesShortCutCollector(this.fragment, continuation);
        favoritesShortCutCollectSuspend.items = obj;
        return favoritesShortCutCollectSuspend;
    }
}
