/*
 * Feeds WebView loading progress into SimpleBrowserActivity's progress bar, forwarding only values
 * that exceed the bar's current progress, and declines HTML5 fullscreen requests by reporting the
 * custom view as hidden at once.
 */
package app.launch;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welveno.android.rocketbrowser.databinding.ActivitySimpleBrowserBinding;
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserChromeClient extends WebChromeClient {
    public final SimpleBrowserActivity activity;

    public BrowserChromeClient(SimpleBrowserActivity simpleBrowserActivity) {
        this.activity = simpleBrowserActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        SimpleBrowserActivity simpleBrowserActivity = this.activity;
        ActivitySimpleBrowserBinding activitySimpleBrowserBinding = simpleBrowserActivity.binding;
        // The binding is a late-initialised property; reaching here before it is set throws
        // instead of dereferencing null.
        if (activitySimpleBrowserBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Keeps the bar from moving backwards: with the bar at 40, a report of 35 is dropped and
        // 60 is forwarded to sendProgress.
        if (newProgress > activitySimpleBrowserBinding.progressBar.getProgress()) {
            SimpleBrowserActivity.sendProgress(simpleBrowserActivity, 1, newProgress, 100);
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override // android.webkit.WebChromeClient
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Calling onCustomViewHidden without ever attaching the view tells WebView the fullscreen
        // view is gone, so playback stays inline.
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }
}
