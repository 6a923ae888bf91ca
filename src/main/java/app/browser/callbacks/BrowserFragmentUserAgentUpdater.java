/*
 * Applies a received UserAgent to the fragment's WebView settings and logs the change by its name.
 * A null value is ignored. If the fragment has no WebView yet, the change is logged but not
 * applied. invoke builds a new instance per value and runs invokeSuspend, which does not suspend.
 */
package app.browser.callbacks;

import android.webkit.WebView;

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.welveno.android.rocketbrowser.util.log.AppLogger;
import model.UserAgent;

/**
 * 监听 User-Agent 变化并更新 WebView
 */
public final class BrowserFragmentUserAgentUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Stored as Object so create can keep the raw argument; invokeSuspend casts it back to
     * UserAgent.
     */
    public Object userAgent;
    public final BrowserFragment fragment;

    public BrowserFragmentUserAgentUpdater(BrowserFragment browserFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = browserFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BrowserFragmentUserAgentUpdater browserFragmentUserAgentUpdater = new BrowserFragmentUserAgentUpdater(this.fragment, continuation);
        browserFragmentUserAgentUpdater.userAgent = obj;
        return browserFragmentUserAgentUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BrowserFragmentUserAgentUpdater browserFragmentUserAgentUpdater = new BrowserFragmentUserAgentUpdater(this.fragment, (Continuation) obj2);
        // A non-UserAgent argument fails at this cast, while a null passes through and is ignored
        // below.
        browserFragmentUserAgentUpdater.userAgent = (UserAgent) obj;
        Unit unit = Unit.INSTANCE;
        browserFragmentUserAgentUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UserAgent userAgent = (UserAgent) this.userAgent;
        // A null user agent leaves the settings untouched, and both branches return Unit.
        if (userAgent != null) {
            AppLogger.log("RocketBrowser", "user agent change to " + userAgent.name);
            WebView webView = this.fragment.webView;
            // With no WebView present the new string is dropped, and this code does not retry it
            // later.
            if (webView != null) {
                String str = userAgent.content;
                // Throws if the user agent's content is null, before the settings are changed.
                Intrinsics.checkNotNullParameter(str, "userAgent");
                webView.getSettings().setUserAgentString(str);
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
