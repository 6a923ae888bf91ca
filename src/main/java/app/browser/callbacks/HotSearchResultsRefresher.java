/*
 * Passes a received list of hot search results to HotSearchFragment.showResults with the captured
 * fragment. A new instance is made per value by invoke, which runs invokeSuspend once. The body
 * never suspends, so the list is shown during the call.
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

public final class HotSearchResultsRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the untyped value from create or invoke, later cast to List.
     */
    public Object results;
    public final HotSearchFragment fragment;

    public HotSearchResultsRefresher(HotSearchFragment hotSearchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hotSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HotSearchResultsRefresher hotSearchResultsRefresher = new HotSearchResultsRefresher(this.fragment, continuation);
        hotSearchResultsRefresher.results = obj;
        return hotSearchResultsRefresher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HotSearchResultsRefresher hotSearchResultsRefresher = new HotSearchResultsRefresher(this.fragment, (Continuation) obj2);
        // A value that is not a List throws at this cast, and a null list goes through.
        hotSearchResultsRefresher.results = (List) obj;
        Unit unit = Unit.INSTANCE;
        hotSearchResultsRefresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so showResults is skipped.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.results;
        // The static showResults gets the fragment and the list unchanged; nothing is filtered or
        // copied.
        HotSearchFragment.showResults(this.fragment, list);
        return Unit.INSTANCE;
    }
}
