/*
 * Marks the activity's tabs view model as not empty when a received tab count is positive. Counts
 * of zero or below change nothing here, so this code only clears the empty state and never sets
 * it. Each value gets a new instance through invoke, and invokeSuspend finishes without
 * suspending.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BrowserActivityTabCountUpdater extends SuspendLambda implements Function2 {
    public int tabCount;
    public final BrowserActivity activity;

    public BrowserActivityTabCountUpdater(BrowserActivity browserActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any Number is accepted, and intValue truncates fractional or wider values.
        int intValue = ((Number) obj).intValue();
        BrowserActivityTabCountUpdater browserActivityTabCountUpdater = new BrowserActivityTabCountUpdater(this.activity, continuation);
        browserActivityTabCountUpdater.tabCount = intValue;
        return browserActivityTabCountUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        BrowserActivityTabCountUpdater browserActivityTabCountUpdater = new BrowserActivityTabCountUpdater(this.activity, continuation);
        browserActivityTabCountUpdater.tabCount = intValue;
        Unit unit = Unit.INSTANCE;
        browserActivityTabCountUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so the view model is not touched.
        ResultKt.throwOnFailure(obj);
        // For example, a count of 2 calls setEmpty(false), while a count of 0 returns Unit and
        // leaves the view model as it was.
        if (this.tabCount > 0) {
            int counter = BrowserActivity.counter;
            this.activity.getTabsViewModel().setEmpty(false);
        }
        return Unit.INSTANCE;
    }
}
