/*
 * Replaces the contents of the hot search fragment's hotSearchList with each list handed to it.
 * The same list object is kept, so anything holding a reference to it sees the new entries. create
 * stores the incoming list in items on a fresh instance, and invokeSuspend copies its elements
 * across.
 */
package app.browser.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment;

import java.util.List;

public final class HotSearchListRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final HotSearchV2Fragment this$0;

    public HotSearchListRefresher(HotSearchV2Fragment hotSearchV2Fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = hotSearchV2Fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HotSearchListRefresher hotSearchListRefresher = new HotSearchListRefresher(this.this$0, continuation);
        hotSearchListRefresher.items = obj;
        return hotSearchListRefresher;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((HotSearchListRefresher) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        // Clearing first means an empty input leaves the fragment list empty. No adapter is told
        // of the change here.
        this.this$0.hotSearchList.clear();
        this.this$0.hotSearchList.addAll(list);
        return Unit.INSTANCE;
    }
}
