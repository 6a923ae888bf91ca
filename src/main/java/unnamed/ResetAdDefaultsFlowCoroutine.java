/*
 * One-argument suspend lambda writing the same default values as ResetAdDefaultsCoroutine:
 * businessId blank, blackType and isBlack "0", compliantAdInit "1" and isCompliant "0". It then
 * sets owner.configReady and returns Unit without suspending.
 */
package unnamed;

import com.welveno.ad.util.MMKVUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResetAdDefaultsFlowCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final AdInitializer owner;

    public ResetAdDefaultsFlowCoroutine(AdInitializer adInitializer, Continuation continuation) {
        super(1, continuation);
        this.owner = adInitializer;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // A new instance per invocation carries only the owner; invoke uses nothing but the
        // continuation it is given.
        return new ResetAdDefaultsFlowCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        return ((ResetAdDefaultsFlowCoroutine)this.create((Continuation)object)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any key is written, leaving stored values and
        // configReady untouched.
        ResultKt.throwOnFailure(object);
        MMKVUtil.INSTANCE.save("businessId", "");
        MMKVUtil.INSTANCE.save("blackType", "0");
        MMKVUtil.INSTANCE.save("isBlack", "0");
        MMKVUtil.INSTANCE.save("compliantAdInit", "1");
        MMKVUtil.INSTANCE.save("isCompliant", "0");
        this.owner.configReady = true;
        return Unit.INSTANCE;
    }
}
