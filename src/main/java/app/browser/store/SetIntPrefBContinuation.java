/*
 * A suspend lambda over MutablePreferences that writes a fixed int to
 * BrowserSettingsRepository.fontSizeKey, replacing any earlier value, and completes in one step
 * without suspending.
 */
package app.browser.store;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetIntPrefBContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Captured once in the constructor and copied into each instance that create binds.
     */
    public final int value;

    public SetIntPrefBContinuation(int i, Continuation continuation) {
        super(2, continuation);
        this.value = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetIntPrefBContinuation setIntPrefBContinuation = new SetIntPrefBContinuation(this.value, continuation);
        setIntPrefBContinuation.preferences = obj;
        return setIntPrefBContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a copy bound to the given preferences and runs it at once with Unit.
        return ((SetIntPrefBContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any write.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        int i = this.value;
        Preferences.Key key = BrowserSettingsRepository.fontSizeKey;
        // With value 16 the key then holds the boxed Integer 16; no range check is applied and the
        // old value is replaced.
        mutablePreferences.set(key, new Integer(i));
        return Unit.INSTANCE;
    }
}
