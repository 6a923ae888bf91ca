/*
 * Adapts one IntCallback to four kinds of target, chosen by kind. Kind 0 passes the mode to a
 * RocketWebView's refreshMode. Kinds 1 and 2 set a BaseActivity's or BaseFragmentActivity's status
 * bar dark for the night skin and light otherwise. Any other kind refreshes the last shortcut
 * entry of a BrowserFragment and marks its shortcuts as changed. The target must be of the type
 * its kind expects, or the cast in onChoice throws ClassCastException.
 */
package app.browser;

import com.welveno.android.rocketbrowser.BrowserApplication;
import com.welveno.android.rocketbrowser.browser.web.RocketWebView;
import com.welveno.android.rocketbrowser.ui.BaseActivity;
import com.welveno.android.rocketbrowser.ui.BaseFragmentActivity;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
import com.welveno.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter;

import callback.IntCallback;
import kotlin.jvm.internal.Intrinsics;
import app.common.DateConverter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public final class SwitchCallback implements IntCallback {
    /**
     * Fixed at construction. Only 0, 1 and 2 pick a named case, and any other value takes the
     * BrowserFragment branch.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void onChoice(int mode) {
        int kind = this.kind;
        switch (kind) {
            case 0:
            {
                RocketWebView webView = (RocketWebView)this.target;
                final int i = RocketWebView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(webView, "this$0");
                webView.refreshMode(mode);
                return;
            }


            case 1: {
                BaseActivity that = (BaseActivity)this.target;
                final int code = BaseActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(that, "this$0");
                // Only the night skin gives dark status bar styling, and every other mode falls to
                // light.
                if (mode == BrowserApplication.SKIN_NIGHT) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(that);
                    return;
                }
                else {
                    QMUIStatusBarHelper.setStatusBarLightMode(that);
                    return;
                }
            }
            case 2: {
                BaseFragmentActivity activity = (BaseFragmentActivity)this.target;
                final int code = BaseFragmentActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (mode == BrowserApplication.SKIN_NIGHT) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                    return;
                }
                else {
                    QMUIStatusBarHelper.setStatusBarLightMode(activity);
                    return;
                }
            }
            default: {
                BrowserFragment browserFragment = (BrowserFragment)this.target;
                DateConverter converter = BrowserFragment.dateConverter;
                Intrinsics.checkNotNullParameter(browserFragment, "this$0");
                ShortCutEntryAdapter shortCutEntryAdapter = browserFragment.shortCutEntryAdapter;
                // Follows Kotlin lateinit rules: a null adapter throws
                // UninitializedPropertyAccessException, so the throw null below is never reached.
                if (shortCutEntryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shortCutEntryAdapter");
                    throw null;
                }
                // Only the last item is rebound, with payload 2 so the adapter can do a partial
                // update. With 5 entries that is position 4.
                shortCutEntryAdapter.notifyItemChanged(shortCutEntryAdapter.getItemCount() - 1, Integer.valueOf(2));
                // Records that shortcuts changed so the fragment can act on it later.
                browserFragment.shortcutsChanged = true;
                return;
            }
        }
    }

    /**
     * Arguments come in the order target, then kind.
     */
    public SwitchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
