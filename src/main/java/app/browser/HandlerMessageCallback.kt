package app.browser

import android.os.Handler
import android.os.Message

/**
 * RocketWebViewClient's ui handler: message 1 (sent 500 ms after a page reached 100 %, the url as
 * obj) tells the web view's tab that the page at that url has loaded.
 */
class HandlerMessageCallback(private val client: RocketWebViewClient, private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // Other codes return false, so the Handler handles them itself.
        if (msg.what != 1) return false
        // A message without a string url is consumed but does nothing.
        val url = msg.obj as? String ?: return true
        client.webView.webViewCallback?.onPageLoaded(url)
        return true
    }
}
