/*
 * Edit block that writes an expiry time under DeviceIdStore.ADBLOCK_TIME_KEY: the last millisecond
 * of tomorrow, in the device's default time zone, as epoch milliseconds. invoke binds the mutable
 * preferences to a fresh copy through create and runs the body once without suspending.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import util.DateUtils;

public final class ResetExpiryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    public ResetExpiryAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        ResetExpiryAction action = (ResetExpiryAction) create((MutablePreferences) preferences,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(resultObj);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        Preferences.Key key = DeviceIdStore.ADBLOCK_TIME_KEY;
        kotlin.Lazy lazyValue = DateUtils.lazyValue;
        // Last millisecond of the following day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // add moves one calendar day and rolls over month and year, so day 31 of a 31-day month
        // becomes day 1 of the next month.
        calendar.add(Calendar.DATE, 1);
        long tomorrow = calendar.getTimeInMillis();
        // A second Calendar is set to that instant so its clock fields can be overwritten while
        // tomorrow's date stays the same.
        Calendar endOfDay = Calendar.getInstance();
        endOfDay.setTimeInMillis(tomorrow);
        endOfDay.set(Calendar.HOUR_OF_DAY, 23);
        endOfDay.set(Calendar.MINUTE, 59);
        endOfDay.set(Calendar.SECOND, 59);
        endOfDay.set(Calendar.MILLISECOND, 999);
        // Worked value: run at 10:00, the stored time is 23:59:59.999 of the next day, about 38
        // hours later.
        long time = endOfDay.getTimeInMillis();
        // The value is boxed as a Long before it is stored; any earlier value under the key is
        // replaced.
        preferences.set(key, new Long(time));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        ResetExpiryAction action = new ResetExpiryAction(continuation);

        action.preferences = preferences;
        return action;
    }
}
