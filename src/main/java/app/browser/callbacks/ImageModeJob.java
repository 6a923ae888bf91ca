package app.browser.callbacks;

import app.log.AppLogger;

import com.welveno.android.rocketbrowser.browser.web.RocketWebView;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;

/**
 * Applies image mode changes to the fragment's web view.
 */
public final class ImageModeJob extends b7.h_2
        implements i7.e {
    public int mode;
    public final BrowserFragment fragment;

    public ImageModeJob(BrowserFragment fragment, z6.d dVar) {
        super(2, dVar);
        this.fragment = fragment;
    }

    @Override
    public final z6.d create(Object obj, z6.d dVar) {
        ImageModeJob
                imageModeJob = new ImageModeJob(this.fragment, dVar);
        imageModeJob.mode = ((Number) obj).intValue();
        return imageModeJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Reboxes the number as Integer so create always receives the same type.
        return ((ImageModeJob) create((Object) Integer.valueOf(
                ((Number) obj).intValue()), (z6.d) obj2)).invokeSuspend(
                v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        int mode = this.mode;
        AppLogger.log("RocketBrowser", "image mode change to " + mode);
        RocketWebView webView;
        // The web view may not exist yet; the change is dropped rather than queued then.
        if ((webView = this.fragment.webView) != null) {
            webView.setImageMode(mode);
        }
        return v6.o_2.a;
    }
}
