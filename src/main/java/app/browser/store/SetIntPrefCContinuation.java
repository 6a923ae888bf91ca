/*
 * A suspend lambda over MutablePreferences that sets BrowserSettingsRepository.imageModeKey to a
 * fixed int, overwriting any existing entry, and returns Unit without ever suspending.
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

public final class SetIntPrefCContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Set at construction and handed unchanged to every copy that create binds to a receiver.
     */
    public final int value;

    public SetIntPrefCContinuation(int i, Continuation continuation) {
        super(2, continuation);
        this.value = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetIntPrefCContinuation setIntPrefCContinuation = new SetIntPrefCContinuation(this.value, continuation);
        setIntPrefCContinuation.preferences = obj;
        return setIntPrefCContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds a fresh copy to the receiver and runs it straight away with Unit.
        return ((SetIntPrefCContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so nothing is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        int i = this.value;
        Preferences.Key key = BrowserSettingsRepository.imageModeKey;
        // For value 1 the key afterwards maps to the boxed Integer 1; any int is accepted and the
        // previous entry is replaced.
        mutablePreferences.set(key, new Integer(i));
        return Unit.INSTANCE;
    }
}
