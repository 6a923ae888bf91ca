package unnamed;

import android.app.Application;

import com.welveno.ad.SQAdManager;

import base.UnitValue;
import checks.RuntimeChecks;
import config.SettingsFlow;
import coroutines.Resumable;
import functions.OneArgFunction;
import lambdas.SuspendBlock;
import results.ResultChecks;
import suspension.SuspendState;

/**
 * Rebuilds the ad config from settings and pushes it, without changing stored values.
 */
public final class UpdateAdConfigCoroutine extends SuspendBlock implements OneArgFunction {
    public final AdInitializer owner;
    public final Application application;

    public UpdateAdConfigCoroutine(AdInitializer adInitializer, Application application, Resumable continuation) {
        super(1, continuation);
        this.owner = adInitializer;
        this.application = application;
    }

    @Override
    public final Resumable create(Resumable continuation) {
        return new UpdateAdConfigCoroutine(this.owner, this.application, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        return ((UpdateAdConfigCoroutine)this.create((Resumable)object)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(object);
        String string = this.owner.tag;
        Application application = this.application;
        // Fails fast if the owner tag is null.
        RuntimeChecks.checkParam(string, "tag");
        SQAdManager manager = SQAdManager.INSTANCE;
        SettingsFlow settingsFlow = RuntimeChecks.config;
        if (settingsFlow == null) {
            RuntimeChecks.throwUninitialized("config");
            // Reached only if throwUninitialized returns; the throw null ends the flow.
            throw null;
        }
        // Requires config to be set earlier; otherwise the call above throws.
        manager.updateAdConfig(settingsFlow.buildAdConfig(application));
        return UnitValue.INSTANCE;
    }
}
