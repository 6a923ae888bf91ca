/*
 * A Kotlin suspend lambda that takes a dark-mode setting, logs it and applies a night mode through
 * CurrentProcess.setNightMode. invoke builds a fresh instance through create, which stores the
 * setting in darkMode, then runs invokeSuspend directly and returns Unit. Setting 0 applies night
 * mode 1, setting 1 applies 2, and setting 2 follows the system configuration. Any other value is
 * only logged.
 */
package app.setting.flow;

import android.app.Application;
import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.rocketbrowser.util.log.AppLogger;
import kotlin.ResultKt;
import util.CurrentProcess;

public final class DarkModeSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied in by create and read once at the start of invokeSuspend.
     */
    public int darkMode;
    public final Application application;

    public DarkModeSetup(Application application, Continuation continuation) {
        // Arity 2 counts the single setting argument plus the continuation.
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        // Each call gets its own instance, so concurrent invocations never share darkMode.
        return ((DarkModeSetup)create(v, (Continuation) v2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object o, Continuation aContinuation) {
        final DarkModeSetup applicationHookKt = new DarkModeSetup(this.application, aContinuation);
        // The argument must be a Number or a ClassCastException is thrown; a boxed Integer 2
        // becomes darkMode 2.
        applicationHookKt.darkMode = ((Number) o).intValue();
        return applicationHookKt;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any setting is
        // applied.
        ResultKt.throwOnFailure(o);
        final int darkMode = this.darkMode;
        AppLogger.log("AppInitial", "SkinManager darkMode change to " + darkMode);
        switch (darkMode) {
            // The system configuration is read only when the lambda runs, so a later system theme
            // change is not applied unless it runs again.
            case 2: {
                // Follow the system: night mode bits of uiMode (0x30) equal to 32 mean dark
                final int n = this.application
                        .getApplicationContext()
                        .getResources()
                        .getConfiguration().uiMode
                        & 0x30;
                // Example: a uiMode of 0x21 masks to 0x20, which is 32, so night mode 2 is
                // applied; 0x11 masks to 0x10 and applies 1.
                if (n == 32) {
                    final Context applicationContext = this.application.getApplicationContext();
                    // Throws NullPointerException with that label if the context is null, instead
                    // of passing null to setNightMode.
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    CurrentProcess.setNightMode(2, applicationContext);
                } else {
                    final Context applicationContext2 = this.application.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                    CurrentProcess.setNightMode(1, applicationContext2);
                }
                break;
            }
            case 1: {
                final Context applicationContext3 = this.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                CurrentProcess.setNightMode(2, applicationContext3);
                break;
            }
            case 0: {
                final Context applicationContext4 = this.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext4, "getApplicationContext(...)");
                CurrentProcess.setNightMode(1, applicationContext4);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
