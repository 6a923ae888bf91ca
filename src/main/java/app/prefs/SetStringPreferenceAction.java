/*
 * Edit block that stores the string given at construction under DeviceIdStore.DEVICE_ID_KEY,
 * replacing any earlier value. create makes a copy that keeps the same string and binds the
 * mutable preferences, and invoke runs that copy once without suspending.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetStringPreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String value;

    public SetStringPreferenceAction(String value, Continuation continuation) {
        super(2, continuation);

        this.value = value;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        SetStringPreferenceAction action = (SetStringPreferenceAction) this.create((MutablePreferences) preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(resultObj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        Preferences.Key key = DeviceIdStore.DEVICE_ID_KEY;
        // The string is written as given; there is no null or empty check at this point.
        preferences.set(key, value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Each copy carries the original string forward unchanged.
        SetStringPreferenceAction action = new SetStringPreferenceAction(this.value, continuation);
        action.preferences = preferences;
        return action;
    }
}
