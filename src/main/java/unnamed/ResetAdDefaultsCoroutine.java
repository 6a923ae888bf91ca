/*
 * One-argument suspend lambda that writes fixed values to the five ad-config keys, with a blank
 * businessId and "0" or "1" flags, then sets owner.configReady. It completes without suspending
 * and returns Unit.
 */
package unnamed;

import com.welveno.ad.util.MMKVUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResetAdDefaultsCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final AdInitializer owner;

    public ResetAdDefaultsCoroutine(AdInitializer adInitializer, Continuation continuation) {
        super(1, continuation);
        this.owner = adInitializer;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ResetAdDefaultsCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        return ((ResetAdDefaultsCoroutine)this.create((Continuation)object)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // These defaults use the same keys SaveAdConfigCoroutine fills from an AdConfigBean, so
        // whichever runs last decides the stored values.
        MMKVUtil.INSTANCE.save("businessId", "");
        MMKVUtil.INSTANCE.save("blackType", "0");
        MMKVUtil.INSTANCE.save("isBlack", "0");
        MMKVUtil.INSTANCE.save("compliantAdInit", "1");
        // With "0" here, the decision step of DelayedAdInitRunnable posts mode 2 when its Boolean
        // check is false.
        MMKVUtil.INSTANCE.save("isCompliant", "0");
        // configReady is set only after all five values are written.
        this.owner.configReady = true;
        return Unit.INSTANCE;
    }
}
