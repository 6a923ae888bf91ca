/*
 * Receives each new image-mode value, logs it and passes it to the fragment's web view when one
 * exists. invoke() normalises the value to an Integer, create() stores it in a fresh job, and
 * invokeSuspend() applies it.
 */
package app.browser.callbacks;

import com.welveno.android.rocketbrowser.util.log.AppLogger;

import com.welveno.android.rocketbrowser.browser.web.RocketWebView;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;

/**
 * Applies image mode changes to the fragment's web view.
 */
public final class ImageModeJob extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public int mode;
    public final BrowserFragment fragment;

    public ImageModeJob(BrowserFragment fragment, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        ImageModeJob
                imageModeJob = new ImageModeJob(this.fragment, dVar);
        // This is the second unboxing of the value; it was already converted to an Integer in
        // invoke().
        imageModeJob.mode = ((Number) obj).intValue();
        return imageModeJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any Number is accepted and truncated to an int. For example, a Long 2 becomes Integer 2
        // and a Double 1.7 becomes 1. A null value fails here.
        return ((ImageModeJob) create(Integer.valueOf(
                ((Number) obj).intValue()), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int mode = this.mode;
        // The value is logged even when no web view exists to receive it.
        AppLogger.log("RocketBrowser", "image mode change to " + mode);
        RocketWebView webView;
        // With no web view the mode is not applied, and this job does not retry.
        if ((webView = this.fragment.webView) != null) {
            webView.setImageMode(mode);
        }
        return kotlin.Unit.INSTANCE;
    }
}
