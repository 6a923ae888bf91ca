/*
 * A suspend lambda over MutablePreferences that stores a fixed boolean under
 * BrowserSettingsRepository.lockPortraitKey, overwriting whatever was there, and finishes in one
 * step without suspending.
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

public final class SetBooleanPrefBContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Fixed when the lambda is built and passed on unchanged to every copy that create binds.
     */
    public final boolean value;

    public SetBooleanPrefBContinuation(boolean z, Continuation continuation) {
        super(2, continuation);
        this.value = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per receiver keeps runs independent while each writes the same captured
        // boolean.
        SetBooleanPrefBContinuation setBooleanPrefBContinuation = new SetBooleanPrefBContinuation(this.value, continuation);
        setBooleanPrefBContinuation.preferences = obj;
        return setBooleanPrefBContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBooleanPrefBContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Resuming with a failure rethrows here, so nothing is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        boolean z = this.value;
        Preferences.Key key = BrowserSettingsRepository.lockPortraitKey;
        // For value false the key afterwards holds Boolean.FALSE, whatever it held before.
        mutablePreferences.set(key, Boolean.valueOf(z));
        return Unit.INSTANCE;
    }
}
