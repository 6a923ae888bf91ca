/*
 * Suspend lambda bound to a register activity that takes a Boolean, does no work with it and
 * completes with Unit. invoke() creates a fresh instance and runs it directly. throwOnFailure
 * rethrows only for a failed result, and invoke() always resumes with Unit.
 */
package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity;

public final class RegisterActivityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final RegisterActivity activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RegisterActivityCoroutine) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }

    public RegisterActivityCoroutine(RegisterActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        RegisterActivityCoroutine coroutine = new RegisterActivityCoroutine(this.activity, completion);
        ((Boolean) value).booleanValue();
        return (kotlin.coroutines.Continuation) coroutine;
    }


}
