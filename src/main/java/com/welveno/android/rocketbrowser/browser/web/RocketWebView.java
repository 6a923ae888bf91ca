package com.welveno.android.rocketbrowser.browser.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of a browser tab. */
public class RocketWebView extends WebView {
    public static final int DEFAULT_CODE = 0;

    public RocketWebView(Context context) {
        super(context);
    }

    public RocketWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshMode(int mode) {
    }
}
