/*
 * Hands a received list of hot search results to HotSearchFragment.showResults for the captured
 * fragment. invoke stores the list in a new instance and runs invokeSuspend once, which finishes
 * without suspending, so the list is shown in the same call.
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

public final class HotSearchResultsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument as Object; it is cast to List only inside invokeSuspend.
     */
    public Object results;
    public final HotSearchFragment fragment;

    public HotSearchResultsLoader(HotSearchFragment hotSearchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hotSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HotSearchResultsLoader hotSearchResultsLoader = new HotSearchResultsLoader(this.fragment, continuation);
        hotSearchResultsLoader.results = obj;
        return hotSearchResultsLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HotSearchResultsLoader hotSearchResultsLoader = new HotSearchResultsLoader(this.fragment, (Continuation) obj2);
        // The cast rejects non-List values, but a null passes through.
        hotSearchResultsLoader.results = (List) obj;
        Unit unit = Unit.INSTANCE;
        hotSearchResultsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is rethrown before any display work.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.results;
        // The list is passed on exactly as received, with no filtering or copy made here.
        HotSearchFragment.showResults(this.fragment, list);
        return Unit.INSTANCE;
    }
}
