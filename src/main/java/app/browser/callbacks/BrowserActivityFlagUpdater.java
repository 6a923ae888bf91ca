/*
 * Copies a received boolean into the activity's public flag field and touches no views. invoke
 * creates a new instance per value, stores the unboxed boolean in it and runs invokeSuspend
 * straight away, which returns Unit without suspending.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BrowserActivityFlagUpdater extends SuspendLambda implements Function2 {
    public boolean flag;
    public final BrowserActivity activity;

    public BrowserActivityFlagUpdater(BrowserActivity browserActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The argument must be a Boolean; unboxing a null throws at this line.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        BrowserActivityFlagUpdater browserActivityFlagUpdater = new BrowserActivityFlagUpdater(this.activity, continuation);
        browserActivityFlagUpdater.flag = booleanValue;
        return browserActivityFlagUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Continuation continuation = (Continuation) obj2;
        BrowserActivityFlagUpdater browserActivityFlagUpdater = new BrowserActivityFlagUpdater(this.activity, continuation);
        browserActivityFlagUpdater.flag = booleanValue;
        Unit unit = Unit.INSTANCE;
        browserActivityFlagUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the write, so the activity keeps its previous
        // flag.
        ResultKt.throwOnFailure(obj);
        boolean flag = this.flag;
        // Each value overwrites the last one with a plain, unsynchronized field write, and there
        // is no check for an unchanged value.
        this.activity.flag = flag;
        return Unit.INSTANCE;
    }
}
