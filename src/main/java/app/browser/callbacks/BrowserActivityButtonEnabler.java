/*
 * Applies a received boolean as the enabled state of the activity's back button. It runs as a
 * two-argument suspend lambda that takes the value and a continuation. Each call to invoke builds
 * a new instance holding the value and runs invokeSuspend once, which finishes without suspending.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.databinding.ActivityBrowserBinding;
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserActivityButtonEnabler extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final BrowserActivity activity;

    /**
     * Arity 2 matches the value and continuation that invoke receives; the captured activity is
     * passed on to every copy made by create or invoke.
     */
    public BrowserActivityButtonEnabler(BrowserActivity browserActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Unboxes the incoming Boolean, so a null or non-Boolean argument throws here before any
        // view is touched.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        BrowserActivityButtonEnabler browserActivityButtonEnabler = new BrowserActivityButtonEnabler(this.activity, continuation);
        browserActivityButtonEnabler.enabled = booleanValue;
        return browserActivityButtonEnabler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Continuation continuation = (Continuation) obj2;
        BrowserActivityButtonEnabler browserActivityButtonEnabler = new BrowserActivityButtonEnabler(this.activity, continuation);
        browserActivityButtonEnabler.enabled = booleanValue;
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped, and Unit is returned because the body
        // never suspends.
        browserActivityButtonEnabler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure it is rethrown, so a failed result never reaches
        // the button.
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        ActivityBrowserBinding activityBrowserBinding = this.activity.binding;
        // If the activity's binding has not been set yet, this throws the uninitialized-property
        // exception and the button is left unchanged.
        if (activityBrowserBinding != null) {
            activityBrowserBinding.buttonBack.setEnabled(enabled);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
