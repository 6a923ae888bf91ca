package unnamed;

import com.welveno.ad.util.MMKVUtil;

import base.UnitValue;
import checks.RuntimeChecks;
import coroutines.Resumable;
import functions.TwoArgFunction;
import lambdas.SuspendBlock;
import results.ResultChecks;
import suspension.SuspendState;

/**
 * Marks system info as reported; the incoming value is ignored.
 */
public final class ReportSysinfoCoroutine extends SuspendBlock implements TwoArgFunction {
    public final AdInitializer owner;

    public ReportSysinfoCoroutine(AdInitializer adInitializer, Resumable continuation) {
        super(2, continuation);
        this.owner = adInitializer;
    }

    @Override
    public final Resumable create(Object object, Resumable continuation) {
        // The first argument is dropped, so every copy behaves the same.
        return new ReportSysinfoCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ReportSysinfoCoroutine)this.create(object, (Resumable)object2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(object);
        AdInitializer adInitializer = this.owner;
        RuntimeChecks.checkParam(adInitializer.tag, "tag");
        adInitializer.getClass();
        // Stores a Boolean, not a string like the other keys; readers must use a boolean read.
        MMKVUtil.INSTANCE.save("sysinfoRepoted", Boolean.TRUE);
        return UnitValue.INSTANCE;
    }
}
