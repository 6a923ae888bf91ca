/*
 * Two-argument suspend lambda that stores an AdConfigBean's five settings as strings through
 * MMKVUtil and then sets owner.configReady. create puts the bean on a fresh instance, and
 * invokeSuspend reads it back. The call finishes without suspending.
 */
package unnamed;

import com.welveno.ad.util.MMKVUtil;
import com.welveno.startover_lib.repository.bean.AdConfigBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SaveAdConfigBeanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the bean for this invocation only; it is set in create before invokeSuspend runs.
     */
    public Object adConfig;
    public final AdInitializer owner;

    public SaveAdConfigBeanCoroutine(AdInitializer adInitializer, Continuation continuation) {
        super(2, continuation);
        this.owner = adInitializer;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SaveAdConfigBeanCoroutine coroutine = new SaveAdConfigBeanCoroutine(this.owner, continuation);
        coroutine.adConfig = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be an AdConfigBean, or the cast throws ClassCastException before
        // anything is saved.
        return ((SaveAdConfigBeanCoroutine)this.create((AdConfigBean)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        AdConfigBean config2 = (AdConfigBean)this.adConfig;
        // String.valueOf turns each value into text. For example, an isCompliant of 1 is saved as
        // "1", the value DelayedAdInitRunnable compares against. A null object would be saved as
        // "null".
        String string = String.valueOf(config2.getBusinessId());
        String string2 = String.valueOf(config2.getBlackType());
        String string3 = String.valueOf(config2.isBlack());
        String string4 = String.valueOf(config2.getCompliantAdInit());
        String string5 = String.valueOf(config2.isCompliant());
        MMKVUtil.INSTANCE.save("businessId", string);
        MMKVUtil.INSTANCE.save("blackType", string2);
        MMKVUtil.INSTANCE.save("isBlack", string3);
        MMKVUtil.INSTANCE.save("compliantAdInit", string4);
        MMKVUtil.INSTANCE.save("isCompliant", string5);
        this.owner.configReady = true;
        return Unit.INSTANCE;
    }
}
