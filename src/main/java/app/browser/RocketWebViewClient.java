/*
 * Handles page events for one RocketWebView. When a page finishes, it runs the injection scripts
 * that match the url and schedules delayed main-thread work. It logs load and SSL errors and
 * cancels every SSL error. Requests to one fixed host get an empty response. Non-http navigations
 * are turned into an Android intent, which may go through intent: parsing and its
 * browser_fallback_url. A resolved intent is wrapped in a PendingExternalIntent and offered to the
 * BrowserFragment as a confirmation dialog. The uiHandler messages and the DispatchRunnable posted
 * after a finish or an error are both tied to this client instance.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welveno.android.rocketbrowser.browser.web.RocketWebView;
import com.welveno.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;

import actions.IntentAction;
import org.koin.core.Koin;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.component.KoinComponent;
import com.welveno.android.rocketbrowser.util.log.AppLogger;
import script.ScriptResultCallback;
import org.koin.core.context.GlobalContext;
import app.util.StringBuilderExt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import webview.WebViewCallback;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;

public final class RocketWebViewClient extends WebViewClient implements KoinComponent {
    public static final int DEFAULT_CODE;

    public final Context context;

    public final JsInjectionScripts jsInjector;

    /**
     * Built once in the constructor and returned for every request that shouldInterceptRequest
     * answers itself, instead of a new response per request.
     */
    public final WebResourceResponse emptyResponse;

    /**
     * Bound to the main looper, so the message sent from onPageFinished is handled by
     * HandlerMessageCallback on the UI thread whatever thread posted it.
     */
    public final Handler uiHandler;

    public final RocketWebView webView;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Throws if rocketWebView is null. The Context used for package lookups comes from the web
     * view.
     */
    public RocketWebViewClient(final RocketWebView rocketWebView) {
        Intrinsics.checkNotNullParameter(rocketWebView, "rocketWebView");
        this.webView = rocketWebView;
        this.jsInjector = new JsInjectionScripts();
        this.context = rocketWebView.getContext();
        this.uiHandler = new Handler(Looper.getMainLooper(), new HandlerMessageCallback(this, 0));
        byte[] bytes = "".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        this.emptyResponse = new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(bytes));
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(this.webView, "webView");
        // Run every injection script whose key matches the loaded url
        if (!StringsKt.startsWith(url, "data:text/html", false)) {
            for (Map.Entry entry : (Set<Map.Entry>) JsInjectionScripts.scripts.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (StringsKt.contains(url, key, true)) {
                    Intrinsics.checkNotNullParameter(value, "js");
                    // Several keys can match one url, so more than one wrapped script may run per
                    // page, each with its own ScriptResultCallback.
                    this.webView.evaluateJavascript(JsInjectionScripts.wrapScript(value), new ScriptResultCallback());
                }
            }
        }
        AppLogger.debug("RocketWebViewClient", "onPageFinished title " + webView.getTitle() + " progress " + webView.getProgress() + " url " + url + " , originUrl " + webView.getOriginalUrl());
        // Only a fully loaded page schedules message 1. Removing pending ones first means finishes
        // within 500 ms collapse into one message that carries the latest url.
        if (webView.getProgress() >= 100) {
            final Handler uiHandler = this.uiHandler;
            uiHandler.removeMessages(1);
            final Message uiHandlerMessage = uiHandler.obtainMessage(1, (Object)url);
            Intrinsics.checkNotNullExpressionValue(uiHandlerMessage, "obtainMessage(...)");
            uiHandler.sendMessageDelayed(uiHandlerMessage, 500L);
        }
        // Posted on every finish, whatever the progress. onReceivedError posts the same runnable,
        // so errors lead to the same follow-up.
        this.webView.postDelayed(new androidx.compose.ui.text.input.DispatchRunnable(this, 7), 500L);
    }

    @Override
    public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        AppLogger.debug("RocketWebViewClient", StringBuilderExt.builderOf("onPageStarted url ", url, ", originUrl ").append(webView != null ? webView.getOriginalUrl() : null).toString());
    }

    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        final CharSequence description = (webResourceError != null) ? webResourceError.getDescription() : null;
        // An SSL protocol error on a known request gets a shorter log without the error code. Both
        // branches only log, and neither stops the page.
        if (Intrinsics.areEqual(description, "net::ERR_SSL_PROTOCOL_ERROR") && webResourceRequest != null) {
            AppLogger.error("RocketWebViewClient", "onReceivedError: " + webResourceRequest.getUrl() + " error: " + description);
        } else {
            AppLogger.error("RocketWebViewClient", "onReceivedError: " + ((webResourceRequest != null) ? webResourceRequest.getUrl() : null) + " , code: " + ((webResourceError != null) ? Integer.valueOf(webResourceError.getErrorCode()) : null) + " error: " + ((webResourceError != null) ? webResourceError.getDescription() : null));
        }
        this.webView.postDelayed(new androidx.compose.ui.text.input.DispatchRunnable(this, 7), 500L);
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(sslErrorHandler, "handler");
        Intrinsics.checkNotNullParameter(sslError, "error");
        final int primaryError = sslError.getPrimaryError();
        // Primary error codes 0 to 5 each map to their own message. Any other code logs the
        // generic text.
        AppLogger.error("RocketWebViewClient", "onReceivedSslError: " + ((primaryError != 0) ? ((primaryError != 1) ? ((primaryError != 2) ? ((primaryError != 3) ? ((primaryError != 4) ? ((primaryError != 5) ? "\"SSL Certificate error.\"" : "\"Certificate is invalid.\"") : "\"Certificate date is invalid.\"") : "\"Certificate authority is not trusted.\"") : "\"Certificate Hostname mismatch.\"") : "\"Certificate has expired.\"") : "\"Certificate is not yet valid.\""));
        // Cancelling means the load never proceeds past a certificate problem, whatever its type.
        sslErrorHandler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        // Requests to this host are answered with an empty response
        return Intrinsics.areEqual(webResourceRequest.getUrl().getHost(), "203.0.113.19") ? this.emptyResponse : super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        try {
            boolean handled = false;
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(webResourceRequest, "request");
            AppLogger.debug("RocketWebViewClient", "shouldOverrideUrlLoading isRedirect " + webResourceRequest.isRedirect() + " header " + webResourceRequest.getRequestHeaders());
            final Uri url = webResourceRequest.getUrl();
            Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");

            final String uri = url.toString();
            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");

            AppLogger.debug("RocketWebViewClient", "handleUri " + uri + " , originUrl " + webView.getOriginalUrl());
            if (!StringsKt.startsWith(uri, "http", false)) {
                // With blockIntent set, no intent is built, but handled still becomes true, so the
                // navigation is silently dropped.
                if (!this.webView.getConfig().blockIntent) {
                    final String uriString = url.toString();
                    Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");

                    // First try a plain VIEW of the url, which covers schemes such as tel: or a
                    // custom app scheme that some activity handles directly.
                    Intent intent = new Intent("android.intent.action.VIEW").setData(url);
                    Intrinsics.checkNotNullExpressionValue(intent, "setData(...)");

                    final PackageManager packageManager = this.context.getPackageManager();
                    if (intent.resolveActivity(packageManager) == null) {
                        // An unresolved url that is not an intent: url gives up here, and nothing
                        // is launched.
                        if (!StringsKt.startsWith(uriString, "intent:", false)) {
                            intent = null;
                        } else {
                            // May throw URISyntaxException, which the catch below turns into a log
                            // and a true return.
                            intent = parseBrowsableIntent(uriString);
                            if (intent.resolveActivity(packageManager) == null) {
                                final String stringExtra = intent.getStringExtra("browser_fallback_url");
                                if (stringExtra != null) {
                                    if (StringsKt.startsWith(stringExtra, "market://", false)) {
                                        intent = parseBrowsableIntent(stringExtra);
                                        if (intent.resolveActivity(packageManager) == null) {
                                            intent = null;
                                        }
                                    } else if (StringsKt.startsWith(stringExtra, "https://", true) || StringsKt.startsWith(stringExtra, "http://", true)) {
                                        webView.loadUrl(stringExtra);
                                        intent = null;
                                    } else {
                                        intent = null;
                                    }
                                } else {
                                    intent = null;
                                }
                            }
                        }
                    }
                    if (intent != null) {
                        final PendingExternalIntent pendingExternalIntent = new PendingExternalIntent(this, intent);
                        final WebViewCallback webViewcallback = this.webView.getWebViewCallback();
                        // Without a callback, a resolved intent is not shown, yet the url is still
                        // reported as handled.
                        if (webViewcallback != null) {
                            // The callback is cast to BrowserFragment, so this path relies on that
                            // implementation.
                            final BrowserFragment browserFragment = (BrowserFragment)webViewcallback;
                            Dialog currentDialog = browserFragment.externalAppDialog;
                            // At most one external-app dialog is shown at once. Requests arriving
                            // while one is showing are dropped.
                            if (currentDialog == null || !currentDialog.isShowing()) {
                                final Context requireContext = browserFragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                                ConfirmWithCheckboxDialog confirmDialog = new ConfirmWithCheckboxDialog(requireContext, new ExternalIntentAction(pendingExternalIntent, browserFragment), new IntentAction(pendingExternalIntent, 2));
                                // Fixed Chinese text: a notice title, a question whether to open
                                // the third-party app the page requested, and a checkbox to block
                                // it and not ask again.
                                final String public_title = "提示";
                                confirmDialog.title = public_title;
                                final String message = "当前网页请求打开第三方APP，是否打开？";
                                confirmDialog.message = message;
                                final String checkBoxContent = "禁止APP打开并不再询问";
                                confirmDialog.checkboxText = checkBoxContent;
                                // Stored before showing, so the check above sees it for the next
                                // request.
                                browserFragment.externalAppDialog = confirmDialog;
                                confirmDialog.show();
                            }
                        }
                    }
                }
                handled = true;
            }
            return handled;
        } catch (Throwable thrown) {
            // A malformed intent url only ends this navigation. Any other throwable is rethrown
            // unchanged.
            if (thrown instanceof URISyntaxException) {
                AppLogger.error("RocketWebViewClient", "shouldOverrideUrlLoading: " + thrown.getMessage());
                return true;
            }
            // Written as throw so the compiler sees the branch end. sneakyThrow always throws
            // itself, so its return value is never used.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Koin getKoin() {
        // Resolves dependencies from the process-wide Koin context.
        return GlobalContext.INSTANCE.get();
    }

    // Parses a uri into an intent that may only reach browsable activities
    private static Intent parseBrowsableIntent(String uri) throws URISyntaxException {
        Intent intent = Intent.parseUri(uri, 1);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing component and selector removes any explicit target named in the url, so
        // resolution goes through intent filters where the browsable category applies.
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    // Rethrows checked exceptions (from Intent.parseUri) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so no cast runs at runtime and the original checked exception
        // propagates as is.
        throw (T) thrown;
    }
}
