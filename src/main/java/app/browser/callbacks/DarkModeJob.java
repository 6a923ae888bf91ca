/*
 * Receives each new dark-mode value as an integer, logs it and passes it to the fragment's web
 * view. create() unboxes the value into a fresh job, and invokeSuspend() applies it.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.util.log.AppLogger;

import com.welveno.android.rocketbrowser.browser.web.RocketWebView;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;

/**
 * Applies dark mode changes to the fragment's web view.
 */
public final class DarkModeJob extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public int mode;
    public final BrowserFragment fragment;

    public DarkModeJob(BrowserFragment browserFragment, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.fragment = browserFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        DarkModeJob darkModeJob = new DarkModeJob(this.fragment, dVar);
        // The value must be a non-null Number. Null or any other type fails here, before anything
        // is logged.
        darkModeJob.mode = ((Number) obj).intValue();
        return darkModeJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passes the raw value to create(), which performs the unboxing.
        return ((DarkModeJob) create(obj,(kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int mode = this.mode;
        // The value is logged before the web view is checked, so it is recorded even when nothing
        // is applied.
        AppLogger.log("RocketBrowser", "dark mode change to " + mode);
        RocketWebView rocketWebView;
        // When the fragment has no web view yet, the value is dropped, and this job makes no
        // second attempt.
        if ((rocketWebView = this.fragment.webView) != null)
            rocketWebView.setDarkMode(mode);
        return kotlin.Unit.INSTANCE;
    }
}
