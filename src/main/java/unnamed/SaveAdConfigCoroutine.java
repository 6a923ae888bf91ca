/*
 * Two-argument suspend lambda that copies five fields of an AdConfigBean into the keys businessId,
 * blackType, isBlack, compliantAdInit and isCompliant, then raises owner.configReady. The bean
 * arrives as invoke's first argument and is cast and placed on a new instance by create.
 * invokeSuspend reads it back and returns Unit without suspending.
 */
package unnamed;

import com.welveno.ad.util.MMKVUtil;
import com.welveno.startover_lib.repository.bean.AdConfigBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

// يحفظ إعدادات الإعلانات المستلمة في MMKV
public final class SaveAdConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object adConfig;
    public final AdInitializer owner;

    public SaveAdConfigCoroutine(AdInitializer adInitializer, Continuation continuation) {
        super(2, continuation);
        this.owner = adInitializer;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SaveAdConfigCoroutine coroutine = new SaveAdConfigCoroutine(this.owner, continuation);
        coroutine.adConfig = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SaveAdConfigCoroutine)this.create((AdConfigBean)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown, so no key is written and configReady stays as it was.
        ResultKt.throwOnFailure(object);
        AdConfigBean config2 = (AdConfigBean)this.adConfig;
        // Each value is converted with String.valueOf, e.g. a blackType of 2 becomes "2".
        String string = String.valueOf(config2.getBusinessId());
        String string2 = String.valueOf(config2.getBlackType());
        String string3 = String.valueOf(config2.isBlack());
        String string4 = String.valueOf(config2.getCompliantAdInit());
        String string5 = String.valueOf(config2.isCompliant());
        MMKVUtil.INSTANCE.save("businessId", string);
        MMKVUtil.INSTANCE.save("blackType", string2);
        MMKVUtil.INSTANCE.save("isBlack", string3);
        MMKVUtil.INSTANCE.save("compliantAdInit", string4);
        MMKVUtil.INSTANCE.save("isCompliant", string5);
        // Raised only after all five values are saved.
        this.owner.configReady = true;
        return Unit.INSTANCE;
    }
}
