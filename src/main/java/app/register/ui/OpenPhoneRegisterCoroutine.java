/*
 * Suspend lambda that receives a number and opens a new PhoneRegisterFragment in the register
 * activity when that number is positive. Each invoke() builds a fresh instance through create(),
 * which stores the value as count, and then runs it at once. The body never suspends, so it
 * finishes within the call.
 */
package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment;
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity;

public final class OpenPhoneRegisterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public int count;

    public final RegisterActivity activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OpenPhoneRegisterCoroutine) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Zero or negative counts do nothing: a value of 1 starts the fragment, 0 does not.
        if (count > 0) this.activity.startFragment(new PhoneRegisterFragment());
        return kotlin.Unit.INSTANCE;
    }

    public OpenPhoneRegisterCoroutine(RegisterActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // A value that is not a Number fails here with ClassCastException.
        int intValue = ((Number) value).intValue();
        OpenPhoneRegisterCoroutine coroutine = new OpenPhoneRegisterCoroutine(this.activity, completion);
        coroutine.count = intValue;
        return (kotlin.coroutines.Continuation) coroutine;
    }
}
