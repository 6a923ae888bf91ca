/*
 * Combines two boolean inputs into one result that is true only when the first is false and the
 * second is true. invoke unboxes both values into Z$0 and Z$1 on a fresh instance and runs
 * invokeSuspend on it at once, so no instance is reused between calls.
 */
package app.browser.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ActivityStateCombiner extends SuspendLambda implements Function3 {
    public boolean Z$0;
    public boolean Z$1;

    public ActivityStateCombiner(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object bool, Object bool2, Object continuation) {
        boolean zBooleanValue = ((Boolean) bool).booleanValue();
        boolean zBooleanValue2 = ((Boolean) bool2).booleanValue();
        ActivityStateCombiner activityStateCombiner = new ActivityStateCombiner((Continuation) continuation);
        activityStateCombiner.Z$0 = zBooleanValue;
        activityStateCombiner.Z$1 = zBooleanValue2;
        return activityStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Worked cases: (false, true) gives true, while (true, true), (false, false) and (true,
        // false) all give false.
        return Boolean.valueOf(!this.Z$0 && this.Z$1);
    }
}
