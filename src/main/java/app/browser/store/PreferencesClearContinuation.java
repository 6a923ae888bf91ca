/*
 * A two-argument suspend lambda over a MutablePreferences receiver that removes every stored
 * entry, finishing without ever suspending.
 */
package app.browser.store;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferencesClearContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    public PreferencesClearContinuation(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to its own receiver, so one lambda object can be
        // applied to many preference sets.
        PreferencesClearContinuation preferencesClearContinuation = new PreferencesClearContinuation(continuation);
        preferencesClearContinuation.preferences = obj;
        return preferencesClearContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates the bound copy and runs it at once with Unit as the resume value.
        return ((PreferencesClearContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any entry is touched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).clear();
        return Unit.INSTANCE;
    }
}
