package com.welveno.android.rocketbrowser.browser.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.browser.JsInjectionScripts;
import app.browser.SelectionJsInterface;
import app.webview.WebViewConfig;
import webview.WebViewCallback;

/** The web view of a browser tab: applies the browser settings (WebViewConfig) to its page. */
public class RocketWebView extends WebView {
    public static final int DEFAULT_CODE = 0;

    /**
     * Default config until setConfig is called. init pushes it onto the WebSettings through
     * applyConfig.
     */
    private WebViewConfig config = new WebViewConfig(0, false, 0, null, 0, false, false, 16383);
    private WebViewCallback webViewCallback;

    public RocketWebView(Context context) {
        super(context);
        init();
    }

    public RocketWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        // Pages and the scripts injected later (reader mode, selection) both need JavaScript and
        // DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Page scripts reach this interface as window.JsWebInterface.
        addJavascriptInterface(new SelectionJsInterface(this), "JsWebInterface");
        applyConfig();
    }

    public WebViewConfig getConfig() {
        return config;
    }

    public void setConfig(WebViewConfig config) {
        this.config = config;
        applyConfig();
    }

    public WebViewCallback getWebViewCallback() {
        return webViewCallback;
    }

    public void setWebViewCallback(WebViewCallback callback) {
        this.webViewCallback = callback;
    }

    /** 2 = night: the page is drawn with the platform's forced dark, anything else draws it as is. */
    public void setDarkMode(int mode) {
        // Only darkMode changes here. Every other field is carried over from the current config.
        config = new WebViewConfig(mode, config.readerMode, config.fontSize, config.userAgent, config.imageMode, config.enableHistory, config.blockIntent, 0xE0);
        refreshMode(mode);
    }

    /** 1 = no images: the page's images are not loaded. */
    public void setImageMode(int mode) {
        config = new WebViewConfig(config.darkMode, config.readerMode, config.fontSize, config.userAgent, mode, config.enableHistory, config.blockIntent, 0xE0);
        // Both settings are set together: mode 1 neither fetches nor shows images, and any other
        // mode turns both back on.
        getSettings().setBlockNetworkImage(mode == 1);
        getSettings().setLoadsImagesAutomatically(mode != 1);
    }

    /**
     * setForceDark is deprecated on newer platform levels, which is why the warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    public void refreshMode(int mode) {
        getSettings().setForceDark(mode == 2 ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
    }

    private boolean readerMode;

    public boolean isReaderMode() {
        return readerMode;
    }

    /**
     * Reader mode (the menu's toggle): the page shown is turned into its main text
     * (JsInjectionScripts.READER_MODE); turning it off reloads the page as it is.
     */
    public void setReaderMode(boolean on) {
        // Does nothing when the state is unchanged, so repeating the same toggle neither re-runs
        // the script nor reloads the page.
        if (on == readerMode) return;
        readerMode = on;
        // With no page loaded, only the flag is kept; applyReaderMode applies it once a page
        // finishes loading.
        if (getUrl() == null) return;
        if (on) {
            applyReaderMode();
        } else {
            // The script rewrites the page in place, so leaving reader mode needs a fresh load.
            reload();
        }
    }

    /** Run when a page has loaded: in reader mode it is shown as its text. */
    public void applyReaderMode() {
        if (readerMode) {
            evaluateJavascript(JsInjectionScripts.wrapScript(JsInjectionScripts.READER_MODE), null);
        }
    }

    private void applyConfig() {
        WebSettings settings = getSettings();
        settings.setUserAgentString(config.userAgent);
        // setTextZoom takes a percentage, for example 100 for normal size or 120 for one step
        // larger.
        settings.setTextZoom(config.fontSize);
        settings.setBlockNetworkImage(config.imageMode == 1);
        settings.setLoadsImagesAutomatically(config.imageMode != 1);
        refreshMode(config.darkMode);
    }
}
