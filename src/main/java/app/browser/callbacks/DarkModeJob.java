package app.browser.callbacks;

import app.log.AppLogger;

import com.welveno.android.rocketbrowser.browser.web.RocketWebView;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;

/**
 * Applies dark mode changes to the fragment's web view.
 */
public final class DarkModeJob extends b7.h_2
        implements i7.e {
    public int mode;
    public final BrowserFragment fragment;

    public DarkModeJob(BrowserFragment browserFragment, z6.d dVar) {
        super(2, dVar);
        this.fragment = browserFragment;
    }

    @Override
    public final z6.d create(Object obj, z6.d dVar) {
        DarkModeJob darkModeJob = new DarkModeJob(this.fragment, dVar);
        darkModeJob.mode = ((Number) obj).intValue();
        return darkModeJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DarkModeJob) create(obj,(z6.d) obj2)).invokeSuspend(
                v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        int mode = this.mode;
        AppLogger.log("RocketBrowser", "dark mode change to " + mode);
        RocketWebView rocketWebView;
        // No web view yet means the mode change is dropped, not retried.
        if ((rocketWebView = this.fragment.webView) != null)
            rocketWebView.setDarkMode(mode);
        return v6.o_2.a;
    }
}
