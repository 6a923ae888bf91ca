package com.welveno.android.rocketbrowser.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.welveno.android.rocketbrowser.databinding.ActivitySimpleBrowserBinding;

import app.launch.BrowserChromeClient;
import app.launch.BrowserWebViewClient;
import app.launch.ProgressHandler;

/**
 * Simple in-app web page (agreements, links): loads the intent's "url" with its "title"; while the
 * page loads, BrowserWebViewClient and BrowserChromeClient feed the progress bar, the loading view
 * and the title back here.
 */
public final class SimpleBrowserActivity extends BaseActivity {
    public ActivitySimpleBrowserBinding binding;
    public CharSequence title;
    public ProgressHandler progressHandler;

    /**
     * what 1 animates the progress bar to progress over durationMs; what 2 resets and hides it.
     */
    public static final void sendProgress(SimpleBrowserActivity activity, int what, int progress, int durationMs) {
        // Must not be called before onCreate, because progressHandler is only set there.
        ProgressHandler handler = activity.progressHandler;
        // obtainMessage carries progress as arg1 and durationMs as arg2.
        handler.sendMessage(handler.obtainMessage(what, progress, durationMs));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySimpleBrowserBinding inflate = ActivitySimpleBrowserBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        this.progressHandler = new ProgressHandler(inflate.progressBar);
        // A missing "title" extra leaves the title empty until the page reports its own through
        // updateTitle.
        this.title = getIntent().getStringExtra("title");
        inflate.textTitle.setText(this.title);

        WebSettings settings = inflate.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        inflate.webView.setWebViewClient(new BrowserWebViewClient(this));
        inflate.webView.setWebChromeClient(new BrowserChromeClient(this));
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the page stays blank.
        if (url != null) {
            inflate.webView.loadUrl(url);
        }
    }

    public final void updateTitle(String pageTitle) {
        this.binding.textTitle.setText(pageTitle);
    }

    @Override
    public final void onDestroy() {
        // Pending progress messages are dropped so none of them reaches the bar after the activity
        // is gone.
        this.progressHandler.removeCallbacksAndMessages(null);
        // The web view is destroyed before super.onDestroy, while the binding still holds it.
        this.binding.webView.destroy();
        super.onDestroy();
    }
}
