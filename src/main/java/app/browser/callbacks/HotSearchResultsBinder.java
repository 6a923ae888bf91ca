/*
 * Receives a list of hot search results and shows it by calling HotSearchFragment.showResults with
 * the captured fragment. Each value gets a new instance from invoke, which runs invokeSuspend
 * once. The call completes without suspending.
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

public final class HotSearchResultsBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the raw value passed to create or invoke, cast back to List when the body runs.
     */
    public Object results;
    public final HotSearchFragment fragment;

    public HotSearchResultsBinder(HotSearchFragment hotSearchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hotSearchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HotSearchResultsBinder hotSearchResultsBinder = new HotSearchResultsBinder(this.fragment, continuation);
        hotSearchResultsBinder.results = obj;
        return hotSearchResultsBinder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HotSearchResultsBinder hotSearchResultsBinder = new HotSearchResultsBinder(this.fragment, (Continuation) obj2);
        // A value that is not a List throws at this cast, and a null is passed along unchanged.
        hotSearchResultsBinder.results = (List) obj;
        Unit unit = Unit.INSTANCE;
        hotSearchResultsBinder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value holds a failure it is rethrown and no results are shown.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.results;
        // The list is neither copied nor checked before it reaches the static showResults.
        HotSearchFragment.showResults(this.fragment, list);
        return Unit.INSTANCE;
    }
}
