/*
 * Exposes a method that page JavaScript can call with a selection anchor rectangle. It only logs
 * the four values, plus a selection-update note when the web view has a callback.
 */
package app.browser;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.welveno.android.rocketbrowser.browser.web.RocketWebView;

import kotlin.jvm.internal.Intrinsics;
import com.welveno.android.rocketbrowser.util.log.AppLogger;

public final class SelectionJsInterface {
    public final RocketWebView webView;

    public SelectionJsInterface(RocketWebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.webView = webView;
    }

    /**
     * Callable from page scripts once this object is added to the WebView. Such calls arrive on a
     * WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public final void getAnchorPosition(float x, float y, float width, float height) {
        Log.d("JsWebInterface", "rect: " + x + ", " + y + ", " + width + ", " + height);
        if (this.webView.getWebViewCallback() != null) {
            AppLogger.debug("RocketBrowser", "updateSelectionRect");
        }
    }
}
