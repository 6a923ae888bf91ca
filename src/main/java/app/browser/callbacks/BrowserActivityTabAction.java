/*
 * Recomputes the activity's hasExtraTabs flag from each list handed to it. create stores the list
 * in items on a fresh instance that carries the activity, and invokeSuspend derives the flag from
 * the list's size and its last element.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import model.PredicateHolder;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class BrowserActivityTabAction extends SuspendLambda implements Function2 {
    public Object items;
    public final BrowserActivity this$0;

    public BrowserActivityTabAction(BrowserActivity browserActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = browserActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BrowserActivityTabAction mainCollector = new BrowserActivityTabAction(this.this$0, continuation);
        mainCollector.items = obj;
        return mainCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((BrowserActivityTabAction) create((List) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        // The flag is true only with at least two elements whose last equals
        // PredicateHolder.INSTANCE. For example, [tab, PredicateHolder.INSTANCE] gives true, and a
        // lone PredicateHolder.INSTANCE gives false. Checking the size first also keeps last from
        // running on an empty list, where it would throw.
        this.this$0.hasExtraTabs = list.size() > 1 && Intrinsics.areEqual(CollectionsKt.last(list), PredicateHolder.INSTANCE);
        return Unit.INSTANCE;
    }
}
