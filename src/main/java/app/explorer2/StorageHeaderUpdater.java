/*
 * Coroutine step that takes a storage summary, stores it on the activity's header adapter and
 * redraws the header row. create binds the summary to a new copy, and invoke runs that copy's body
 * once without suspending.
 */
package app.explorer2;

import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity;
import com.welveno.android.rocketbrowser.ui.explorer.home.adapter.StorageStatisticsAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import storage.StorageSummary;

public final class StorageHeaderUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExplorerMainActivity activity;
    public Object data;

    public StorageHeaderUpdater(ExplorerMainActivity activity, Continuation continuation) {
        super(2, continuation);

        this.activity = activity;
    }

    @Override
    public final Object invoke(Object summary, Object continuation) {
        StorageHeaderUpdater res = (StorageHeaderUpdater) this.create((StorageSummary) summary, (Continuation) continuation);
        Unit res1 = Unit.INSTANCE;
        res.invokeSuspend(res1);
        return res1;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(resultObj);
        StorageSummary summary = (StorageSummary) this.data;
        StorageStatisticsAdapter headerAdapter = this.activity.headerAdapter;
        // headerAdapter is late-initialized: if it is still null, the call throws
        // UninitializedPropertyAccessException naming the property, so the following throw is
        // never reached.
        if (headerAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
            throw null;
        }
        // Setting data alone does not repaint anything; notifyItemChanged(0) rebinds just the
        // first row so the new summary shows up.
        headerAdapter.data = summary;
        headerAdapter.notifyItemChanged(0);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object summary, Continuation continuation) {
        StorageHeaderUpdater updater = new StorageHeaderUpdater(this.activity, continuation);
        updater.data = summary;
        return updater;
    }
}
