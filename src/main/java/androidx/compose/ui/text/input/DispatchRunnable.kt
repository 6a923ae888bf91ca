package androidx.compose.ui.text.input

import app.browser.RocketWebViewClient
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/**
 * Delayed UI steps of the browser, by kind: 7 = after a page finished or failed, the web view's
 * tab refreshes its title and back/forward state; 10 = after the home shortcut list changed, the
 * grid goes back to its first item.
 */
class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A web view with no callback set skips the update.
            7 -> (target as RocketWebViewClient).webView.webViewCallback?.onPageUpdated()
            else -> {
                val fragment = target as BrowserFragment
                // The fragment may have lost its view by the time this runs; binding is only read
                // while it has one.
                if (fragment.view != null) fragment.binding.shortCutRecyclerView.scrollToPosition(0)
            }
        }
    }
}
