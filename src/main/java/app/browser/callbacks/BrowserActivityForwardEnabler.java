/*
 * Applies a received boolean as the enabled state of the activity's forward button. It runs as a
 * two-argument suspend lambda over the value and a continuation. invoke makes a new instance
 * carrying the value and runs invokeSuspend once, which completes without suspending.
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

public final class BrowserActivityForwardEnabler extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final BrowserActivity activity;

    /**
     * The arity of 2 covers the value plus the continuation; the captured activity is shared by
     * every instance created from this one.
     */
    public BrowserActivityForwardEnabler(BrowserActivity browserActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A null or non-Boolean argument fails at this unboxing, before the button is reached.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        BrowserActivityForwardEnabler browserActivityForwardEnabler = new BrowserActivityForwardEnabler(this.activity, continuation);
        browserActivityForwardEnabler.enabled = booleanValue;
        return browserActivityForwardEnabler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Continuation continuation = (Continuation) obj2;
        BrowserActivityForwardEnabler browserActivityForwardEnabler = new BrowserActivityForwardEnabler(this.activity, continuation);
        browserActivityForwardEnabler.enabled = booleanValue;
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is ignored and Unit is returned directly.
        browserActivityForwardEnabler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown here, and the forward button keeps its
        // old state.
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        ActivityBrowserBinding activityBrowserBinding = this.activity.binding;
        // If the activity's binding is still unset, the uninitialized-property exception is thrown
        // instead of a view update.
        if (activityBrowserBinding != null) {
            activityBrowserBinding.buttonForward.setEnabled(enabled);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
