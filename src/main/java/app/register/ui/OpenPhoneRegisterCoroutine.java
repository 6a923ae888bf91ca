package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment;
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity;

/**
 * Opens a new PhoneRegisterFragment when the received count is positive.
 */
public final class OpenPhoneRegisterCoroutine extends b7.h_2 implements i7.e {

    public int count;

    public final RegisterActivity activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OpenPhoneRegisterCoroutine) create(value, (z6.d) completion)).invokeSuspend(v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a7.a_2 suspended = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(result);
        // A new fragment is created on every positive count, so repeated values open it again.
        if (count > 0) this.activity.v(new PhoneRegisterFragment());
        return v6.o_2.a;
    }

    public OpenPhoneRegisterCoroutine(RegisterActivity activity, z6.d completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override
    public final z6.d create(Object value, z6.d completion) {
        // The value must be a Number; zero or negative counts do nothing.
        int intValue = ((Number) value).intValue();
        OpenPhoneRegisterCoroutine coroutine = new OpenPhoneRegisterCoroutine(this.activity, completion);
        coroutine.count = intValue;
        return (z6.d) coroutine;
    }
}
