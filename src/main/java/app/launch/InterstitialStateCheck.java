/*
 * Four-argument suspend lambda that decides whether an interstitial ad load should start, from a
 * load counter, the current AdState and a request counter. Each invoke copies the arguments into a
 * new instance, logs them and returns the decision without suspending.
 */
package app.launch;

import com.welveno.android.rocketbrowser.util.log.AppLogger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialStateCheck extends SuspendLambda implements Function4<Integer, AdState, Integer, Continuation<? super Boolean>, Object> {
    /**
     * Populated by invoke on a new instance before invokeSuspend reads them.
     */
    public int loadCount;
    public AdState adState;
    public int requestCount;

    public InterstitialStateCheck(Continuation continuation) {
        super(4, continuation);
    }

    @Override
    public final Object invoke(Integer loadCount, AdState adState, Integer requestCount, Continuation<? super Boolean> continuation) {
        InterstitialStateCheck interstitialStateCheck = new InterstitialStateCheck(continuation);
        interstitialStateCheck.loadCount = loadCount.intValue();
        interstitialStateCheck.adState = adState;
        interstitialStateCheck.requestCount = requestCount.intValue();
        return interstitialStateCheck.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int loadCount = this.loadCount;
        AdState state = this.adState;
        int requestCount = this.requestCount;
        // Examples: loadCount 10, Idle, requestCount 0 gives true; loadCount 0 gives false despite
        // 0 % 5 == 0; requestCount 1 with Loading gives false.
        AppLogger.debug("InterstitialAd", "state change loadCount " + loadCount + " , adState " + state + " , requestCount " + requestCount);
        // Load on every fifth load or on request, but only while idle
        return (loadCount > 0 && loadCount % 5 == 0 || requestCount > 0) && Intrinsics.areEqual(state, IdleState.INSTANCE);
    }
}
