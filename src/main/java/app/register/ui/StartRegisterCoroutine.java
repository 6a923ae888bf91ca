package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity;

import s7.d0_2;

/**
 * Starts the four register observers as sibling coroutines in the receiving scope, so they run
 * concurrently.
 */
public final class StartRegisterCoroutine extends b7.h_2 implements i7.e {
    public Object scope;

    public final RegisterActivity activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((StartRegisterCoroutine) create(value, (z6.d) completion)).invokeSuspend(v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a7.a_2 suspended = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(result);
        s7.c0_2 coroutineScope = (s7.c0_2) this.scope;
        RegisterActivity registerActivity = this.activity;
        // Launches return without waiting, so the order here is only start order and does not
        // guarantee which observer runs first.
        d0_2.q0(coroutineScope, null, 0, new ObserveRegisterFlowOne(registerActivity, null), 3
        );
        d0_2.q0(coroutineScope, null, 0, new ObserveRegisterFlowTwo(registerActivity, null), 3);
        d0_2.q0(coroutineScope, null, 0, new ObserveRegisterFlowThree(registerActivity, null), 3);
        d0_2.q0(coroutineScope, null, 0, new ObserveRegisterResult(registerActivity, null), 3);
        return v6.o_2.a;
    }

    public StartRegisterCoroutine(RegisterActivity activity, z6.d completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override
    public final z6.d create(Object value, z6.d completion) {
        StartRegisterCoroutine coroutine = new StartRegisterCoroutine(this.activity, completion);
        // The scope taken from the argument becomes the parent of all four launched coroutines.
        coroutine.scope = value;
        return (z6.d) coroutine;
    }
}
