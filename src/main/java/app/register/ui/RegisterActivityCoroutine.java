package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity;

/**
 * Coroutine body that receives a Boolean and then does nothing with it.
 */
public final class RegisterActivityCoroutine extends b7.h_2 implements i7.e {

    public final RegisterActivity activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RegisterActivityCoroutine) create(value, (z6.d) completion)).invokeSuspend(v6.o_2.a);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        a7.a_2 suspended = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(result);
        return v6.o_2.a;
    }

    public RegisterActivityCoroutine(RegisterActivity activity, z6.d completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override
    public final z6.d create(Object value, z6.d completion) {
        RegisterActivityCoroutine coroutine = new RegisterActivityCoroutine(this.activity, completion);
        ((Boolean) value).booleanValue();
        return (z6.d) coroutine;
    }


}
