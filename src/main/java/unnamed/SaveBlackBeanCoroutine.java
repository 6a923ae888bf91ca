/*
 * Two-argument suspend lambda that receives a BlackBean, saves its isBlack value as text, and then
 * pushes a freshly built ad config to SQAdManager. create places the bean on a new instance along
 * with the owner and application. invokeSuspend reads it back, runs without suspending and returns
 * Unit.
 */
package unnamed;

import android.app.Application;

import com.welveno.ad.SQAdManager;
import com.welveno.ad.util.MMKVUtil;
import com.welveno.startover_lib.repository.bean.BlackBean;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import config.SettingsFlow;
import core.ConfigStore;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SaveBlackBeanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set in create for this invocation; invoke casts the first argument to BlackBean, so any
     * other type throws ClassCastException.
     */
    public Object blackBean;
    public final AdInitializer owner;
    public final Application application;

    public SaveBlackBeanCoroutine(AdInitializer adInitializer, Application application, Continuation continuation) {
        super(2, continuation);
        this.owner = adInitializer;
        this.application = application;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SaveBlackBeanCoroutine coroutine = new SaveBlackBeanCoroutine(this.owner, this.application, continuation);
        coroutine.blackBean = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SaveBlackBeanCoroutine)this.create((BlackBean)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        BlackBean black = (BlackBean)this.blackBean;
        String string = String.valueOf(black.isBlack());
        // isBlack is saved before the config is rebuilt, so the save stands even if the rebuild
        // below throws.
        MMKVUtil.INSTANCE.save("isBlack", string);
        String string2 = this.owner.tag;
        // Gson serialises the whole bean to JSON for the log text.
        String string3 = "获取BlackId成功：" + new Gson().toJson((Object)black);
        Intrinsics.checkNotNullParameter(string2, "tag");
        Intrinsics.checkNotNullParameter(string3, "content");
        SQAdManager manager = SQAdManager.INSTANCE;
        SettingsFlow settingsFlow = ConfigStore.config;
        // An unset ConfigStore.config throws UninitializedPropertyAccessException, and
        // updateAdConfig is skipped.
        if (settingsFlow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        manager.updateAdConfig(settingsFlow.buildAdConfig(this.application));
        return Unit.INSTANCE;
    }
}
