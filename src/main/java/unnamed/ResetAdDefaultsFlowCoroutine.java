package unnamed;

import com.welveno.ad.util.MMKVUtil;

import base.UnitValue;
import coroutines.Resumable;
import functions.OneArgFunction;
import lambdas.SuspendBlock;
import results.ResultChecks;
import suspension.SuspendState;

/**
 * Fallback writer matching the other reset block: empty businessId and default flags.
 */
public final class ResetAdDefaultsFlowCoroutine extends SuspendBlock implements OneArgFunction {
    public final AdInitializer owner;

    public ResetAdDefaultsFlowCoroutine(AdInitializer adInitializer, Resumable continuation) {
        super(1, continuation);
        this.owner = adInitializer;
    }

    @Override
    public final Resumable create(Resumable continuation) {
        return new ResetAdDefaultsFlowCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        return ((ResetAdDefaultsFlowCoroutine)this.create((Resumable)object)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(object);
        MMKVUtil.INSTANCE.save("businessId", "");
        MMKVUtil.INSTANCE.save("blackType", "0");
        MMKVUtil.INSTANCE.save("isBlack", "0");
        MMKVUtil.INSTANCE.save("compliantAdInit", "1");
        // "0" means not compliant, which skips the privacy dialog at launch.
        MMKVUtil.INSTANCE.save("isCompliant", "0");
        // Marks ready so the init flow continues on defaults.
        this.owner.configReady = true;
        return UnitValue.INSTANCE;
    }
}
