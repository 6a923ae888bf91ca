/*
 * Two-argument suspend lambda that stores Boolean.TRUE under the key "sysinfoRepoted". It has no
 * suspension point, so one invocation runs start to finish and returns Unit.
 */
package unnamed;

import com.welveno.ad.util.MMKVUtil;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReportSysinfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdInitializer owner;

    public ReportSysinfoCoroutine(AdInitializer adInitializer, Continuation continuation) {
        super(2, continuation);
        this.owner = adInitializer;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each call gets a fresh instance bound to the same owner; the first argument is not kept.
        return new ReportSysinfoCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ReportSysinfoCoroutine)this.create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before the flag is written.
        ResultKt.throwOnFailure(object);
        AdInitializer adInitializer = this.owner;
        Intrinsics.checkNotNullParameter(adInitializer.tag, "tag");
        adInitializer.getClass();
        // Written after the tag null check, so a null owner tag throws before anything is stored.
        MMKVUtil.INSTANCE.save("sysinfoRepoted", Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
