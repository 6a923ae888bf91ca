/*
 * Tells the hot search fragment's adapter that its whole data set changed. invoke casts the
 * argument to CoroutineScope, create drops it, and invokeSuspend only calls notifyDataSetChanged.
 */
package app.browser.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment;

public final class HotSearchNotifyCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HotSearchV2Fragment this$0;

    public HotSearchNotifyCollector(HotSearchV2Fragment hotSearchV2Fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = hotSearchV2Fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HotSearchNotifyCollector(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HotSearchNotifyCollector) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // hotSearchAdapter is used with no null check, so it must be set before this runs.
        // notifyDataSetChanged rebinds every visible row without per-item animation.
        this.this$0.hotSearchAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
