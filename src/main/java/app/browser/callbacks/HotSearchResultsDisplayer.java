/*
 * Forwards a received list of hot search results to HotSearchFragment.showResults for the captured
 * fragment. invoke builds a new instance holding the list and runs invokeSuspend once. The body
 * never suspends, so display happens during the invoke call.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.HotSearchFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class HotSearchResultsDisplayer extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the untyped argument from create or invoke until invokeSuspend casts it.
     */
    public Object results;
    public final HotSearchFragment fragment;

    public HotSearchResultsDisplayer(HotSearchFragment hotSearchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hotSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HotSearchResultsDisplayer hotSearchResultsDisplayer = new HotSearchResultsDisplayer(this.fragment, continuation);
        hotSearchResultsDisplayer.results = obj;
        return hotSearchResultsDisplayer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HotSearchResultsDisplayer hotSearchResultsDisplayer = new HotSearchResultsDisplayer(this.fragment, (Continuation) obj2);
        // A non-List argument throws here, while a null list is not rejected.
        hotSearchResultsDisplayer.results = (List) obj;
        Unit unit = Unit.INSTANCE;
        hotSearchResultsDisplayer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so the fragment is not updated.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.results;
        // Hands over the same list object it received, together with the fragment, to the static
        // display method.
        HotSearchFragment.showResults(this.fragment, list);
        return Unit.INSTANCE;
    }
}
