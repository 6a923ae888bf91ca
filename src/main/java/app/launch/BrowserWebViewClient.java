/*
 * Drives SimpleBrowserActivity's loading UI across a page's lifecycle. On start it fills an empty
 * title from the WebView and, if the progress bar is still at zero, sends an opening progress of
 * 30. On finish it injects a style that hides the video fullscreen button, hides the loading view,
 * sends a completion progress message and fills the title again if the activity still has none.
 */
package app.launch;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welveno.android.rocketbrowser.databinding.ActivitySimpleBrowserBinding;
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserWebViewClient extends WebViewClient {
    /**
     * Set to true in the constructor, so the style is injected after every finished page.
     */
    public final boolean injectCss;
    public final SimpleBrowserActivity activity;
    public static final int DEFAULT_FLAG = 0;

    public BrowserWebViewClient(SimpleBrowserActivity simpleBrowserActivity) {
        this.activity = simpleBrowserActivity;
        this.injectCss = true;
    }

    // Hides the fullscreen button of HTML5 video controls
    public final void injectFullscreenCss(WebView view, String url) {
        // The superclass onPageFinished is invoked here, not in the override, so onPageFinished
        // reaches it only through this call.
        super.onPageFinished(view, url);
        if (this.injectCss) {
            // The script appends a new style element to the page's head; the null callback means
            // the script's result is discarded.
            view.evaluateJavascript("(function(){\n   var head = document.getElementsByTagName('head')[0];\n   var style = document.createElement('style');\n   style.type = 'text/css';   style.innerHTML = 'video::-webkit-media-controls-fullscreen-button{display: none !important;}'\n   head.appendChild(style);\n})()", null);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        injectFullscreenCss(view, url);
        SimpleBrowserActivity simpleBrowserActivity = this.activity;
        // z ends up true when the activity's title is null or empty, and only then is the page's
        // title copied in.
        boolean z = true;
        ActivitySimpleBrowserBinding activitySimpleBrowserBinding = simpleBrowserActivity.binding;
        if (activitySimpleBrowserBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        QMUILoadingView loadingView = activitySimpleBrowserBinding.loadingView;
        Intrinsics.checkNotNullExpressionValue(loadingView, "loadingView");
        util.Extensions.setVisible(loadingView, false);
        SimpleBrowserActivity.sendProgress(simpleBrowserActivity, 2, 100, 0);
        CharSequence charSequence = simpleBrowserActivity.title;
        if (charSequence != null && charSequence.length() != 0) {
            z = false;
        }
        if (z) {
            // A null view yields a null title, which is still passed to updateTitle.
            String title = view != null ? view.getTitle() : null;
            simpleBrowserActivity.updateTitle(title);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        SimpleBrowserActivity simpleBrowserActivity = this.activity;
        CharSequence charSequence = simpleBrowserActivity.title;
        if (charSequence == null || charSequence.length() == 0) {
            String title = view != null ? view.getTitle() : null;
            simpleBrowserActivity.updateTitle(title);
        }
        ActivitySimpleBrowserBinding activitySimpleBrowserBinding = simpleBrowserActivity.binding;
        if (activitySimpleBrowserBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only a bar sitting at 0 gets the opening value, so a start event arriving while progress
        // is already shown, say at 60, does not pull it back.
        if (activitySimpleBrowserBinding.progressBar.getProgress() == 0) {
            SimpleBrowserActivity.sendProgress(simpleBrowserActivity, 1, 30, 500);
        }
    }
}
