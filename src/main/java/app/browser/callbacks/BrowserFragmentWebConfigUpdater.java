/*
 * Passes a received WebViewConfig to the fragment's web view through setConfig and logs each
 * update. When the fragment's webView is still null, the config is skipped without error. invoke
 * builds a new instance per value and runs invokeSuspend once, without suspending.
 */
package app.browser.callbacks;

import app.webview.WebViewConfig;
import com.welveno.android.rocketbrowser.browser.web.RocketWebView;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.welveno.android.rocketbrowser.util.log.AppLogger;

/**
 * 监听 WebViewConfig 变化并更新 WebView
 */
public final class BrowserFragmentWebConfigUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the raw argument from create; invokeSuspend casts it to WebViewConfig, and that cast
     * lets a null through.
     */
    public Object config;
    public final BrowserFragment fragment;

    public BrowserFragmentWebConfigUpdater(BrowserFragment browserFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = browserFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BrowserFragmentWebConfigUpdater browserFragmentWebConfigUpdater = new BrowserFragmentWebConfigUpdater(this.fragment, continuation);
        browserFragmentWebConfigUpdater.config = obj;
        return browserFragmentWebConfigUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BrowserFragmentWebConfigUpdater browserFragmentWebConfigUpdater = new BrowserFragmentWebConfigUpdater(this.fragment, (Continuation) obj2);
        // A non-WebViewConfig argument fails at this cast, before anything is logged.
        browserFragmentWebConfigUpdater.config = (WebViewConfig) obj;
        Unit unit = Unit.INSTANCE;
        browserFragmentWebConfigUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown, so no config is applied.
        ResultKt.throwOnFailure(obj);
        WebViewConfig webViewConfig = (WebViewConfig) this.config;
        BrowserFragment browserFragment = this.fragment;
        // A config that arrives before the web view exists is dropped, not kept for later.
        if (browserFragment.webView != null) {
            // The config appears in the log through its toString.
            AppLogger.log("BrowserFragment", "webConfig update " + webViewConfig);
            RocketWebView rocketWebView = browserFragment.webView;
            if (rocketWebView != null) {
                // The received object is handed over as is, with no copy or comparison against the
                // current config.
                rocketWebView.setConfig(webViewConfig);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
