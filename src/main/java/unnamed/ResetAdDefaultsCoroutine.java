package unnamed;

import com.welveno.ad.util.MMKVUtil;

import base.UnitValue;
import coroutines.Resumable;
import functions.OneArgFunction;
import lambdas.SuspendBlock;
import results.ResultChecks;
import suspension.SuspendState;

/**
 * Writes fallback ad values when no config arrives, then marks config ready.
 */
public final class ResetAdDefaultsCoroutine extends SuspendBlock implements OneArgFunction {
    public final AdInitializer owner;

    public ResetAdDefaultsCoroutine(AdInitializer adInitializer, Resumable continuation) {
        super(1, continuation);
        this.owner = adInitializer;
    }

    @Override
    public final Resumable create(Resumable continuation) {
        return new ResetAdDefaultsCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        return ((ResetAdDefaultsCoroutine)this.create((Resumable)object)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(object);
        MMKVUtil.INSTANCE.save("businessId", "");
        MMKVUtil.INSTANCE.save("blackType", "0");
        MMKVUtil.INSTANCE.save("isBlack", "0");
        // Default "0" for isCompliant makes the launcher skip the privacy dialog and init ads
        // directly.
        MMKVUtil.INSTANCE.save("compliantAdInit", "1");
        MMKVUtil.INSTANCE.save("isCompliant", "0");
        // Set even on fallback, so waiters proceed with defaults.
        this.owner.configReady = true;
        return UnitValue.INSTANCE;
    }
}
