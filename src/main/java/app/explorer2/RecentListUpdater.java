/*
 * Coroutine step that takes a list of recent items and submits it to the activity's recent-items
 * adapter. invoke binds the list to a new copy through create and runs that copy's body once; the
 * body does not suspend.
 */
package app.explorer2;

import androidx.recyclerview.widget.ListAdapter;

import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RecentListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExplorerMainActivity activity;
    public Object items;

    public RecentListUpdater(ExplorerMainActivity activity, Continuation continuation) {
        super(2, continuation);

        this.activity = activity;
    }

    @Override
    public final Object invoke(Object items, Object continuation) {
        RecentListUpdater updater = (RecentListUpdater) this.create((List) items, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(resultObj);
        List list = (List) this.items;
        ListAdapter recentItemAdapter = this.activity.recentItemAdapter;
        // recentItemAdapter is late-initialized: if the activity has not set it yet, the
        // Intrinsics call throws UninitializedPropertyAccessException naming the property, so the
        // throw after it is never reached.
        if (recentItemAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recentItemAdapter");
            throw null;
        }

        // ListAdapter diffs the new list against the current one in the background and then
        // updates only the rows that changed; submitting the same list instance again is ignored.
        recentItemAdapter.submitList(list);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object items, Continuation continuation) {
        RecentListUpdater updater = new RecentListUpdater(this.activity, continuation);
        updater.items = items;
        return updater;
    }
}
