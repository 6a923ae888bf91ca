/*
 * Takes a list of hot search results and hands it to HotSearchFragment.showResults along with the
 * captured fragment. invoke makes a new instance holding the list and runs invokeSuspend once.
 * Nothing suspends, so the results are shown within the same call.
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

public final class HotSearchResultsApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the raw list from create or invoke; it is cast to List only where it is used.
     */
    public Object results;
    public final HotSearchFragment fragment;

    public HotSearchResultsApplier(HotSearchFragment hotSearchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hotSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HotSearchResultsApplier hotSearchResultsApplier = new HotSearchResultsApplier(this.fragment, continuation);
        hotSearchResultsApplier.results = obj;
        return hotSearchResultsApplier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HotSearchResultsApplier hotSearchResultsApplier = new HotSearchResultsApplier(this.fragment, (Continuation) obj2);
        // A non-List argument fails at this cast, while a null passes on to showResults.
        hotSearchResultsApplier.results = (List) obj;
        Unit unit = Unit.INSTANCE;
        hotSearchResultsApplier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so showResults is not reached.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.results;
        // showResults is static and takes the fragment explicitly; the list goes in as received,
        // with no copy or filtering.
        HotSearchFragment.showResults(this.fragment, list);
        return Unit.INSTANCE;
    }
}
