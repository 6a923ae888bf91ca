package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment;

import s7.d0_2;

/**
 * Coroutine body that starts PhoneRegisterLaunchCoroutine in the scope it receives as its
 * argument.
 */
public final class SaveSettingCoroutine extends b7.h_2 implements i7.e {
    public Object scope;

    public final PhoneRegisterFragment fragment;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SaveSettingCoroutine) create(value, (z6.d) completion)).invokeSuspend(v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a7.a_2 suspended = a7.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, before any work starts.
        f5.d.J(result);
        d0_2.q0(
                (s7.c0_2) this.scope,
                null,
                0,
                new PhoneRegisterLaunchCoroutine(this.fragment, null),
                3
        );
        return v6.o_2.a;
    }

    public SaveSettingCoroutine(PhoneRegisterFragment fragment, z6.d completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final z6.d create(Object value, z6.d completion) {
        SaveSettingCoroutine coroutine = new SaveSettingCoroutine(this.fragment, completion);
        // The receiving scope is kept so invokeSuspend can launch the child coroutine in it.
        coroutine.scope = value;
        return (z6.d) coroutine;
    }


}
