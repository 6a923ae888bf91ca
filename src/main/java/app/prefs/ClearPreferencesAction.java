/*
 * Edit block that removes every key from the mutable preferences it is given. invoke binds those
 * preferences to a fresh copy through create and runs its body once; nothing in the body suspends,
 * so it finishes in one step.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearPreferencesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    public ClearPreferencesAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        ClearPreferencesAction action = (ClearPreferencesAction) this.create((MutablePreferences) preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(resultObj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        // clear empties the whole MutablePreferences, not a single key; the store applies the
        // change when the surrounding edit block returns.
        preferences.clear();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        ClearPreferencesAction action = new ClearPreferencesAction(continuation);

        action.preferences = preferences;
        return action;
    }
}
