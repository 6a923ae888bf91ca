package unnamed;

import android.app.Application;

import com.welveno.ad.SQAdManager;
import com.welveno.ad.util.MMKVUtil;
import com.welveno.startover_lib.repository.bean.BlackBean;
import com.google.gson.Gson;

import base.UnitValue;
import checks.RuntimeChecks;
import config.SettingsFlow;
import coroutines.Resumable;
import functions.TwoArgFunction;
import lambdas.SuspendBlock;
import results.ResultChecks;
import suspension.SuspendState;

/**
 * Saves the isBlack flag from the response, then rebuilds and pushes the ad config.
 */
public final class SaveBlackBeanCoroutine extends SuspendBlock implements TwoArgFunction {
    public Object blackBean;
    public final AdInitializer owner;
    public final Application application;

    public SaveBlackBeanCoroutine(AdInitializer adInitializer, Application application, Resumable continuation) {
        super(2, continuation);
        this.owner = adInitializer;
        this.application = application;
    }

    @Override
    public final Resumable create(Object object, Resumable continuation) {
        SaveBlackBeanCoroutine coroutine = new SaveBlackBeanCoroutine(this.owner, this.application, continuation);
        coroutine.blackBean = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SaveBlackBeanCoroutine)this.create((BlackBean)object, (Resumable)object2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(object);
        BlackBean black = (BlackBean)this.blackBean;
        // Saved before rebuilding so buildAdConfig can read the new flag.
        String string = String.valueOf(black.isBlack());
        MMKVUtil.INSTANCE.save("isBlack", string);
        String string2 = this.owner.tag;
        String string3 = "获取BlackId成功：" + new Gson().toJson((Object)black);
        RuntimeChecks.checkParam(string2, "tag");
        RuntimeChecks.checkParam(string3, "content");
        SQAdManager manager = SQAdManager.INSTANCE;
        SettingsFlow settingsFlow = RuntimeChecks.config;
        if (settingsFlow == null) {
            RuntimeChecks.throwUninitialized("config");
            // throwUninitialized throws; the throw null only ends the flow for the compiler.
            throw null;
        }
        // Pushes config built from current settings to the ad manager.
        manager.updateAdConfig(settingsFlow.buildAdConfig(this.application));
        return UnitValue.INSTANCE;
    }
}
