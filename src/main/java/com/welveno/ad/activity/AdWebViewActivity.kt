/*
 * Shows a web page in a WebView, opened through a static helper that passes the address as an
 * intent extra. On setup the activity styles the status bar, reads the address, sets cookie and
 * safe-browsing options, wires the close and back buttons, applies page settings and then loads
 * the page. The view client hands payment-scheme links to an outside app and cancels pages with
 * certificate errors, while the chrome client feeds page titles to the title view. Teardown clears
 * the view's cache and history and drops the reference.
 */
package com.welveno.ad.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.welveno.ad.R
import com.welveno.ad.rewardvideo.BaseViewModel
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.ImmersionBar

class AdWebViewActivity : LocalBaseActivity<BaseViewModel<*>>() {
    companion object {
        private const val INTENT_KEY = "url"
        /**
         * The address is stored under the "url" key, which initView reads back, and the activity
         * is started from the given context.
         */
        fun startActivity(context: Context, url: String
                          , binderCallback: Boolean? = false
        ) {
            val intent = Intent(context, AdWebViewActivity::class.java)
            intent.putExtra(INTENT_KEY, url)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int = R.layout.layout_webview_ad

    override fun initView() {
        // Immersive status bar setup
        val bar = ImmersionBar.with(this)
        // The title bar view is handed to the immersion bar only when the layout contains it, so
        // the bar can pad it below the status bar.
        val titleBarView = findViewById<View>(R.id.rl)
        if (titleBarView != null) {
            bar.titleBar(titleBarView)
        }
        bar.barParams.statusBarDarkFont = true
        if (!OSUtils.isMIUI6Later()) {
            OSUtils.isFlymeOS4Later()
        }
        // init applies the collected parameters, including the dark status-bar font, so it must
        // come after they are set.
        bar.init()
        webView = findViewById<View>(R.id.fixedWebView) as WebView?
        try {
                url = intent.getStringExtra(INTENT_KEY)
                 } catch (e: Exception) {
        }
        // Third-party cookies are allowed only from API 21, the level that added this method.
        if (Build.VERSION.SDK_INT >= 21){
           CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView?.settings?.run { safeBrowsingEnabled = true }
        }
        ivClose =  findViewById<View>(R.id.iv_web_close) as ImageView?
        ivClose?.setOnClickListener(this::onCloseClicked)

        gobackBtn =  findViewById<View>(R.id.iv_sgad_back) as ImageView
        mTitleView = findViewById<View>(R.id.tv_sgad_title) as TextView
        gobackBtn?.setOnClickListener(this::onBackClicked)
        // Settings and both clients are installed before loadUrl, so the first page already uses
        // them.
        webView?.run {
            setWebViewSetting(this)
            loadUrl(this@AdWebViewActivity.url as String)
        }
    }

    private lateinit var mTitleView: TextView
    private var  gobackBtn: ImageView? = null
    private fun onCloseClicked(view: View) {
        finish()
    }
    /**
     * Back walks the WebView history first and closes the activity only when there is no earlier
     * page; if the WebView is missing the tap does nothing.
     */
    private fun onBackClicked(view: View) {
        webView?.run {
            if (canGoBack()) {
                goBack()
            } else {
                finish()
            }
        }
    }


    private fun setTitle(title: String) {
        if (TextUtils.isEmpty(title) || title. startsWith("http") || title. startsWith("www.")) {
            mTitleView.text = ""
        } else {
            mTitleView.text = title
        }
    }

    private var ivClose: ImageView? = null
    override fun initDataObserver() {
    }
    private var webView: WebView? = null
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSetting(it: WebView) {
        it.requestFocusFromTouch()
        val settings = it.settings
        settings?.setJavaScriptEnabled(true)
        settings?.setSupportZoom(true)
        settings?.setBuiltInZoomControls(false)
        // Pages are always fetched from the network rather than the HTTP cache.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        settings?.javaScriptCanOpenWindowsAutomatically = true
        settings?.domStorageEnabled = true
        val appCahePath = applicationContext.cacheDir.absolutePath
        settings?.setAppCachePath(appCahePath)
        settings?.allowFileAccess = true
        settings?.setAppCacheEnabled(true)
        settings?.loadWithOverviewMode = true
        // Compatibility mode lets a secure page still load some insecure content such as images.
        if (Build.VERSION.SDK_INT >= 21) settings?.setMixedContentMode(
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        )

        it.setWebViewClient(object : WebViewClient() {
            // Returning true keeps the WebView from loading the link itself; false lets it load
            // every other link normally.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("weixin://wap/pay?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app on the device handles the payment scheme
                    }
                    // The link counts as handled even when no app could open it, so the WebView
                    // never tries to load it.
                    return true
                }
                return false
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // Cancelling stops the load of any page whose certificate check fails, with no
                // prompt to the user.
                handler?.cancel()
            }
        })

        it.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                setTitle(title)
            }
        }
    }

    private var url: String? = null
    /**
     * The view is emptied and the field nulled, so any later safe-call on webView does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.run {
            clearCache(true)
            clearHistory()
            removeAllViews()
        }
        webView = null
    }
}
