/*
 * One-argument suspend lambda that rebuilds the ad config from ConfigStore.config using the stored
 * application and hands it to SQAdManager.updateAdConfig. Each invoke makes a fresh instance
 * through create, carrying the same owner and application. It then runs invokeSuspend once without
 * suspending and returns Unit.
 */
package unnamed;

import android.app.Application;

import com.welveno.ad.SQAdManager;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import config.SettingsFlow;
import core.ConfigStore;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UpdateAdConfigCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final AdInitializer owner;
    public final Application application;

    public UpdateAdConfigCoroutine(AdInitializer adInitializer, Application application, Continuation continuation) {
        super(1, continuation);
        this.owner = adInitializer;
        this.application = application;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UpdateAdConfigCoroutine(this.owner, this.application, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        return ((UpdateAdConfigCoroutine)this.create((Continuation)object)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the config is touched.
        ResultKt.throwOnFailure(object);
        String string = this.owner.tag;
        Application application = this.application;
        // The owner's tag must be non-null, or this check throws and ends the step.
        Intrinsics.checkNotNullParameter(string, "tag");
        SQAdManager manager = SQAdManager.INSTANCE;
        SettingsFlow settingsFlow = ConfigStore.config;
        // ConfigStore.config must be initialised first; if it is not,
        // UninitializedPropertyAccessException is thrown and SQAdManager is not updated.
        if (settingsFlow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        manager.updateAdConfig(settingsFlow.buildAdConfig(application));
        return Unit.INSTANCE;
    }
}
