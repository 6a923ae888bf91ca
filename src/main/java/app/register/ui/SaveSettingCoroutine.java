/*
 * Suspend lambda whose argument is the CoroutineScope it runs in. create() stores that scope, and
 * invokeSuspend launches a PhoneRegisterLaunchCoroutine for the same fragment as a child of it.
 * The launch is not awaited: this body returns Unit immediately, while the child keeps running
 * until it ends or the scope is cancelled.
 */
package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SaveSettingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Holds the create() argument unchecked; invokeSuspend casts it to CoroutineScope, so any
     * other value fails there rather than in create().
     */
    public Object scope;

    public final PhoneRegisterFragment fragment;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveSettingCoroutine) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        BuildersKt.launch(
                (kotlinx.coroutines.CoroutineScope) this.scope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new PhoneRegisterLaunchCoroutine(this.fragment, null)
        );
        return kotlin.Unit.INSTANCE;
    }

    public SaveSettingCoroutine(PhoneRegisterFragment fragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        SaveSettingCoroutine coroutine = new SaveSettingCoroutine(this.fragment, completion);
        coroutine.scope = value;
        return (kotlin.coroutines.Continuation) coroutine;
    }


}
