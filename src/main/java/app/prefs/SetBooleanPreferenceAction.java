/*
 * Edit block that writes the boolean given at construction under DeviceIdStore.PRIVACY_AGREE_KEY.
 * create makes a copy that keeps the flag and binds the mutable preferences, and invoke runs that
 * copy's body once without suspending. Writing the same value twice leaves the stored state
 * unchanged.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetBooleanPreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final boolean enabled;

    public SetBooleanPreferenceAction(boolean enabled, Continuation continuation) {
        super(2, continuation);

        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        SetBooleanPreferenceAction res = (SetBooleanPreferenceAction) this.create((MutablePreferences) preferences, (Continuation) continuation);
        Unit res1 = Unit.INSTANCE;
        res.invokeSuspend(res1);
        return res1;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(resultObj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        Preferences.Key key = DeviceIdStore.PRIVACY_AGREE_KEY;
        boolean boolObj = this.enabled;
        // The primitive is auto-boxed to Boolean, and the key is overwritten, not toggled.
        preferences.set(key, boolObj);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // The flag is final, so every copy writes the value chosen when the first instance was
        // built.
        SetBooleanPreferenceAction action = new SetBooleanPreferenceAction(this.enabled, continuation);
        action.preferences = preferences;
        return action;
    }
}
