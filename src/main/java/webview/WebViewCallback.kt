package webview

/**
 * What a RocketWebView tells the tab that hosts it (BrowserFragment implements it; the web view
 * client casts it back to the fragment for its dialogs).
 */
interface WebViewCallback {
    /** The page's title, url or back/forward state may have changed. */
    fun onPageUpdated()

    /** The page at url finished loading (progress 100). */
    fun onPageLoaded(url: String)
}
