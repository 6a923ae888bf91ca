/*
 * Edit block that copies a login response into the user preference keys: user id, token, nickname,
 * avatar and the guest flag given at construction. The response and the flag are fixed when the
 * action is built and are carried into every copy that create makes. invoke binds the mutable
 * preferences to that copy and runs the body once without suspending.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.welveno.android.repository.network.api.model.LoginResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveLoginAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final LoginResponse response;
    public final boolean isGuest;

    public SaveLoginAction(LoginResponse response, boolean isGuest, Continuation continuation) {
        super(2, continuation);

        this.response = response;
        this.isGuest = isGuest;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        SaveLoginAction action = (SaveLoginAction) this.create((MutablePreferences) preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(resultObj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        Preferences.Key key = UserDataStore.USER_ID_KEY;
        int id = this.response.getId();
        // The numeric id is boxed into an Integer for the preference value.
        Integer userId = new Integer(id);
        preferences.set(key, userId);
        key = UserDataStore.TOKEN_KEY;
        // The token is written exactly as the response returns it; only nickname and avatar get a
        // fallback.
        preferences.set(key, this.response.getToken());
        key = UserDataStore.NICKNAME_KEY;
        String nickname = this.response.getNickname();
        String nicknameValue = nickname;
        // A null nickname is stored as an empty string, so this key always receives a String.
        if (nickname == null) {
            nicknameValue = "";
        }

        preferences.set(key, nicknameValue);
        key = UserDataStore.AVATAR_KEY;
        String avatar = this.response.getAvatar();
        String avatarValue = avatar;
        // Same fallback for the avatar: null becomes an empty string.
        if (avatar == null) {
            avatarValue = "";
        }

        preferences.set(key, avatarValue);
        // The guest flag that saveLogin is given (false for a signed-in user).
        key = UserDataStore.IS_GUEST_KEY;
        boolean guest = this.isGuest;
        preferences.set(key, guest);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Each copy keeps the same response and guest flag, so repeated runs write identical
        // values.
        SaveLoginAction action = new SaveLoginAction(this.response, this.isGuest, continuation);
        action.preferences = preferences;
        return action;
    }
}
