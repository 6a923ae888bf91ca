/*
 * A one-shot coroutine body that saves the enabled value through persistBrowserFlag for the given
 * view model. create builds a fresh copy bound to a new continuation, and invoke builds that copy
 * and starts it. invokeSuspend runs the save once, using label to tell a first run from a
 * resumption.
 */
package app.browser.coroutine;

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block MenuToggleListener launches on the view-model scope: runs persistBrowserFlag(model, enabled)
 * of PersistBrowserFlag.kt.
 */
public final class PersistBrowserFlag extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowserViewModel model;
    public final boolean enabled;
    public int label;

    public PersistBrowserFlag(BrowserViewModel model, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersistBrowserFlag(model, enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PersistBrowserFlag) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // On the first run, label goes from 0 to 1 before the call. A resumption after the save
        // suspended then skips the call and returns Unit.
        if (label == 0) {
            label = 1;
            Object result = PersistBrowserFlagKt.persistBrowserFlag(model, enabled, this);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
