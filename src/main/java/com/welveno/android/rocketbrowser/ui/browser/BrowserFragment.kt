package com.welveno.android.rocketbrowser.ui.browser

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.browser.RocketWebViewClient
import app.browser.coroutine.deleteFavorite
import app.browser.coroutine.loadPreferredSearchEngineTask
import app.browser.coroutine.saveFavorite
import app.common.DateConverter
import app.tabs.TabItem
import app.webview.WebViewConfig
import com.welveno.android.rocketbrowser.browser.web.RocketWebView
import com.welveno.android.rocketbrowser.databinding.FragmentBrowserBinding
import com.welveno.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import webview.WebViewCallback

/** One browser tab: the home page (shortcuts, hot search, scan) and the page's web view. */
class BrowserFragment : Fragment(), TabItem, WebViewCallback {
    @JvmField
    var shortCutEntryAdapter: ShortCutEntryAdapter? = null

    @JvmField
    var shortcutsChanged = false

    lateinit var binding: FragmentBrowserBinding

    /** Created with the first page the tab opens; null while the tab shows its home page. */
    @JvmField
    var webView: RocketWebView? = null

    @JvmField
    var externalAppDialog: Dialog? = null

    @JvmField
    var title: String? = null

    @JvmField
    var icon: Bitmap? = null

    @JvmField
    var thumbnail: Bitmap? = null

    val browserViewModel: Lazy<BrowserViewModel> = activityViewModel()
    val shortCutEntryViewModel: Lazy<ShortCutEntryViewModel> = viewModel()
    val favoriteViewModel: Lazy<FavoriteStateViewModel> = viewModel()

    private val canGoBack = MutableStateFlow(false)
    private val canGoForward = MutableStateFlow(false)
    private val page = MutableStateFlow("" to "")

    /** The home page's shortcut entries of this tab. */
    val entriesFlow: Flow<Any?> get() = shortCutEntryViewModel.value.shortCutEntries

    /** Whether the tab can go back (a page is open). */
    val primaryFlagFlow: Flow<Boolean> get() = canGoBack

    /** Whether the tab's web view can go forward. */
    val secondaryFlagFlow: Flow<Boolean> get() = canGoForward

    /** Title and url of the tab's page ("" to "" on the home page). */
    val textPairFlow: Flow<Pair<String, String>> get() = page

    /** The url this tab opens once its view exists (BrowserActivity.openNewTab). */
    private var pendingUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before any view exists; onViewCreated opens it once the web container is
        // there.
        pendingUrl = arguments?.getString(ARG_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchEdit.setOnClickListener { openSearch() }
        val adapter = ShortCutEntryAdapter()
        shortCutEntryAdapter = adapter
        adapter.onEntryClick = { entry -> entry.link?.let { openUrl(it, false) } }
        // The add button opens the shortcut picker.
        adapter.onAddClick = {
            startActivity(android.content.Intent(requireContext(), com.welveno.android.rocketbrowser.ui.shortcut.ShortCutActivity::class.java))
        }
        adapter.onEditModeRequested = {
            adapter.setEditMode(true)
            binding.selectButton.visibility = View.VISIBLE
            showEditSnackbar()
        }
        binding.selectButton.setOnClickListener {
            // Dismissing also runs the snackbar's onDismissed, which repeats the two steps below.
            editSnackbar?.dismiss()
            adapter.setEditMode(false)
            it.visibility = View.GONE
        }
        binding.shortCutRecyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.shortCutRecyclerView.adapter = adapter
        setUpShortCutsAndHotSearch(adapter)
        binding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            val go = actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            // Enter counts only on ACTION_DOWN, so one key press is handled once, not on both down
            // and up.
            if (go) handleInput(v.text.toString())
            // True consumes the action; other actions get the default handling.
            go
        }
        // While started: shortcut entries, page settings, user agent, reader mode, bookmark state
        // and the hot-search marquees (BrowserFragmentLauncher's collectors).
        viewLifecycleOwner.lifecycleScope.launch { app.browser.callbacks.collectBrowserFragmentLifecycle(this@BrowserFragment) }
        // The web view survives onDestroyView (only detached there), so a recreated view takes it
        // back with its page.
        webView?.let { attachWebView(it) }
        pendingUrl?.let {
            // Cleared before openUrl so the url opens only once.
            pendingUrl = null
            openUrl(it, false)
        }
    }

    /** Text typed in the search box: a web address is opened as is, anything else is searched. */
    fun handleInput(input: String) {
        val text = input.trim()
        if (text.isEmpty()) return
        val url = when {
            text.contains("://") -> text
            !text.contains(' ') && text.contains('.') -> "https://$text"
            else -> {
                // Words go to the preferred search engine (the built-in one when none is set).
                viewLifecycleOwner.lifecycleScope.launch {
                    val engine = browserViewModel.value.loadPreferredSearchEngineTask()
                    // The text is percent-encoded onto the pattern, so "a b" is sent as "a%20b".
                    openUrl((engine?.urlPattern ?: SEARCH_URL) + android.net.Uri.encode(text), false)
                }
                return
            }
        }
        openUrl(url, false)
    }

    /**
     * Loads url in this tab's web view, creating it on first use; newTab asks the activity to
     * open the url in a new tab instead.
     */
    fun openUrl(url: String, newTab: Boolean) {
        if (newTab) {
            (activity as? BrowserActivity)?.openNewTab(url)
            return
        }
        // With no view yet, or none any more, the url waits for onViewCreated.
        if (view == null) {
            pendingUrl = url
            return
        }
        // The old title is dropped so onPageUpdated falls back to the web view's own until
        // onReceivedTitle.
        val web = webView ?: createWebView().also { webView = it }
        title = null
        page.value = "" to url
        web.loadUrl(url)
        (activity as? BrowserActivity)?.onPageOpened()
        showWeb(true)
        onPageUpdated()
    }

    private fun createWebView(): RocketWebView {
        val web = RocketWebView(requireContext())
        web.webViewCallback = this
        // The toolbar state must hold a WebViewConfig, or the cast throws ClassCastException.
        web.config = browserViewModel.value.toolbarState.value as WebViewConfig
        web.setReaderMode(web.config.readerMode)
        web.webViewClient = RocketWebViewClient(web)
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The web view outlives the fragment's view, so progress can arrive while no view
                // is attached.
                if (!this@BrowserFragment.isAdded || this@BrowserFragment.view == null) return
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                // Called on every progress report of 100, so onPageLoaded can run more than once
                // for one page.
                if (newProgress >= 100) view.url?.let { onPageLoaded(it) }
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                this@BrowserFragment.title = title
                onPageUpdated()
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
                this@BrowserFragment.icon = icon
            }
        }
        attachWebView(web)
        return web
    }

    private fun attachWebView(web: RocketWebView) {
        (web.parent as? ViewGroup)?.removeView(web)
        binding.webContainer.addView(
            web, 0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        // A reattached web view that never loaded a page leaves the home page shown.
        showWeb(web.url != null)
    }

    private fun showWeb(show: Boolean) {
        binding.webContainer.visibility = if (show) View.VISIBLE else View.GONE
        binding.homeLayout.visibility = if (show) View.GONE else View.VISIBLE
    }

    /** Whether the tab shows a page (its web view) rather than the home page. */
    fun isShowingPage(): Boolean = view != null && binding.webContainer.visibility == View.VISIBLE

    /** Back inside the tab: the web view's history first, then from the page to the home page. */
    fun goBack(): Boolean {
        // A tab that never opened a page has nothing to go back from.
        val web = webView ?: return false
        // On the home page back is not taken here; false lets the caller handle it.
        if (!isShowingPage()) return false
        if (web.canGoBack()) {
            web.goBack()
        } else {
            showWeb(false)
            page.value = "" to ""
        }
        onPageUpdated()
        return true
    }

    /** Forward inside the tab: back to the page from the home page, then the web view's history. */
    fun goForward() {
        val web = webView ?: return
        // From the home page, forward returns to the page still loaded in the web view.
        if (!isShowingPage() && web.url != null) {
            showWeb(true)
        } else if (web.canGoForward()) {
            web.goForward()
        }
        onPageUpdated()
    }

    /** Home button: the tab shows its home page again (the page stays for forward). */
    fun goHome() {
        if (view == null) return
        showWeb(false)
        page.value = "" to ""
        onPageUpdated()
    }

    fun reload() {
        webView?.reload()
    }

    override fun onPageUpdated() {
        val web = webView
        val showing = isShowingPage()
        canGoBack.value = showing
        // Forward is possible from the home page over a loaded page, or from a page with a forward
        // entry in its history.
        canGoForward.value = web != null && ((!showing && web.url != null) || (showing && web.canGoForward()))
        if (showing && web != null) {
            // Title from onReceivedTitle, then the web view's, then ""; the url keeps the last
            // known one while the web view has none.
            page.value = (title ?: web.title ?: "") to (web.url ?: page.value.second)
            binding.pageTitle.text = page.value.first
            // An empty url gives null, so no bookmark state is looked up.
            favoriteViewModel.value.favoriteFlow.value = page.value.second.ifEmpty { null }
        }
    }

    override fun onPageLoaded(url: String) {
        val web = webView ?: return
        title = title ?: web.title
        web.applyReaderMode()
        var bitmap: Bitmap? = null
        // Bitmap.createBitmap throws on a zero width or height, so a web view not yet laid out
        // gives no thumbnail and the previous one stays. RGB_565 takes 2 bytes a pixel, so 1080 by
        // 1920 is about 4 MB.
        if (web.width > 0 && web.height > 0) {
            bitmap = Bitmap.createBitmap(web.width, web.height, Bitmap.Config.RGB_565)
            web.draw(Canvas(bitmap))
            thumbnail = bitmap
        }
        // The visit goes to the history (saveShortCut), and the page's screenshot to its history and bookmark rows;
        // in privacy mode (no enableHistory) nothing is written.
        val model = browserViewModel.value
        val shot = bitmap
        // The fragment's scope, not the view's, so the saves go on after the view is destroyed.
        if (web.config.enableHistory) lifecycleScope.launch {
            app.browser.coroutine.saveShortCut(model, title ?: url, url, shot)
            if (shot != null) app.browser.coroutine.SaveScreenshotJob(model, url, shot).run()
        }
        onPageUpdated()
    }

    override fun onDestroyView() {
        // Detached but not destroyed, so a new view can reattach it; onDestroy destroys it.
        webView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cleared after destroy so nothing reaches the destroyed web view through this field.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        @JvmField
        val dateConverter = DateConverter()

        const val ARG_URL = "url"

        /** Search used for typed text that is not a web address. */
        const val SEARCH_URL = "https://www.baidu.com/s?wd="

        @JvmStatic
        fun newInstance(url: String?): BrowserFragment = BrowserFragment().apply {
            // A null url leaves pendingUrl null and the tab opens on its home page.
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }

    /** Opens a tapped hot-search entry (BrowserClickHandler): its page in a new tab of the browser (BrowserActivity.onNewIntent). */
    fun openHotSearch(item: model.HotSearch) {
        startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(item.url))
                .setClass(requireContext(), BrowserActivity::class.java)
        )
    }

    /** Whether the page shown is in the bookmarks (FavoriteStateViewModel.favoriteState of its url). */
    @JvmField
    var collected = false

    /** The menu's bookmark toggle (MenuToggleListener): adds the page to the bookmarks, or removes it. */
    fun toggleCollect() {
        val model = favoriteViewModel.value
        // On the home page there is no url, so nothing is toggled.
        val url = page.value.second.ifEmpty { return }
        lifecycleScope.launch {
            // deleteFavorite takes only the model, so the url is set on it first.
            model.favoriteFlow.value = url
            if (collected) deleteFavorite(model) else saveFavorite(model, title ?: url, thumbnail)
        }
    }

    /** The home address bar opens the search page over the tabs (back or closeSearch() leaves it). */
    fun openSearch() {
        // Only one search page at a time.
        if (parentFragmentManager.findFragmentByTag(TAG_SEARCH) != null) return
        parentFragmentManager.beginTransaction()
            .add(com.jsddx.cfspeedbrowser.R.id.fragment_container, com.welveno.android.rocketbrowser.ui.search.SearchFragment.newInstance(null), TAG_SEARCH)
            .addToBackStack(TAG_SEARCH)
            .commit()
    }

    /** Opens url in this tab (the search page's result). */
    fun loadUrl(url: String) = openUrl(url, false)

    /** Closes the search page opened by openSearch(). */
    fun closeSearch() {
        // Pops the search entry and everything added above it.
        parentFragmentManager.popBackStack(TAG_SEARCH, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** The home grid's pages (two rows of five), followed by the dots under it. */
    @JvmField
    var pagerGridLayoutManager: com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager? = null

    @JvmField
    var baiduMarqueeAdapter: com.stx.xmarqueeview.XMarqueeViewAdapter<model.HotSearch>? = null

    @JvmField
    var toutiaoMarqueeAdapter: com.stx.xmarqueeview.XMarqueeViewAdapter<model.HotSearch>? = null

    /**
     * The home's shortcut pages with their dots and edit-mode delete, the hot-search marquees
     * (Baidu: source 1, Toutiao: source 4) and the hot-search blocks (top five, rotating, full list).
     */
    @Suppress("UNCHECKED_CAST")
    private fun setUpShortCutsAndHotSearch(adapter: ShortCutEntryAdapter) {
        // Two rows of five: ten shortcuts a page. It takes over from the GridLayoutManager set in
        // onViewCreated.
        val layoutManager = com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager(2, 5)
        pagerGridLayoutManager = layoutManager
        binding.shortCutRecyclerView.layoutManager = layoutManager
        binding.dotIndicator.setPager(app.browser.callbacks.BrowserPagerControl(this))
        adapter.onEntryDelete = { entry -> viewLifecycleOwner.lifecycleScope.launch { app.browser.callbacks.loadShortcutEntries(this@BrowserFragment, entry) } }
        baiduMarqueeAdapter = app.browser2.HotSearchMarqueeAdapter(this).also { binding.baiduMarquee.setAdapter(it) }
        toutiaoMarqueeAdapter = app.browser2.HotSearchMarqueeAdapter(this).also { binding.toutiaoMarquee.setAdapter(it) }
        weiboMarqueeAdapter = app.browser2.HotSearchMarqueeAdapter(this).also { binding.weiboMarquee.setAdapter(it) }
        // Child fragments come back on their own after recreation, so they are added only when the
        // container is empty; otherwise each block would be doubled.
        if (childFragmentManager.findFragmentById(binding.hotSearchK2Container.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.hotSearchK2Container.id, HotSearchK2Fragment())
                .replace(binding.hotSearchV2Container.id, HotSearchV2Fragment())
                .replace(binding.hotSearchContainer.id, HotSearchFragment())
                .commit()
        }
    }

    /** Shown while the camera permission is asked; ScanResultCallback dismisses it on the answer. */
    @JvmField
    var dialog: Dialog? = null

    /** The scanner's result comes back to ScanResultCallback, which opens or searches its text. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val scanLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        app.browser.callbacks.ScanResultCallback(this) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
    )

    /** The menu's scan entry: opens the scanner through scanLauncher. */
    fun openScanner() {
        scanLauncher.launch(android.content.Intent(requireContext(), com.welveno.android.rocketbrowser.ui.CodeScanActivity::class.java))
    }

    /** The edit-mode hint of the home grid; ShortCutEntriesCollector dismisses it once no entry is left. */
    @JvmField
    var editSnackbar: com.google.android.material.snackbar.Snackbar? = null

    /** Shows the edit-mode hint; its action (or the done button) leaves edit mode, and so does its dismissal. */
    private fun showEditSnackbar() {
        // LENGTH_INDEFINITE keeps it until dismissed. The empty action still dismisses it, and
        // onDismissed leaves edit mode.
        val snackbar = com.google.android.material.snackbar.Snackbar.make(
            binding.root, com.jsddx.cfspeedbrowser.R.string.short_cut_edit_hint, com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
        ).setAction(com.jsddx.cfspeedbrowser.R.string.short_cut_edit_exit) {}
        snackbar.addCallback(object : com.google.android.material.snackbar.Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: com.google.android.material.snackbar.Snackbar?, event: Int) {
                shortCutEntryAdapter?.setEditMode(false)
                // The dismissal can come after the view is gone.
                if (view != null) binding.selectButton.visibility = View.GONE
            }
        })
        editSnackbar = snackbar
        snackbar.show()
    }

    /** The tab's browser view model, as the fragment's collectors (app.browser.callbacks) read it. */
    @get:JvmName("viewModel")
    val viewModel: BrowserViewModel get() = browserViewModel.value

    /**
     * The property's getter is renamed on the JVM so it does not clash with this method's
     * signature.
     */
    fun getViewModel(): BrowserViewModel = browserViewModel.value

    /** The bookmark state of the page shown (FavoriteStateCollector). */
    val favoriteStateViewModel: Lazy<FavoriteStateViewModel> get() = favoriteViewModel

    /** The home's Weibo marquee (hot-search source 5), fed by WeiboMarqueeCollector. */
    @JvmField
    var weiboMarqueeAdapter: com.stx.xmarqueeview.XMarqueeViewAdapter<model.HotSearch>? = null

    /** The last preview bitmap BitmapCallback handed over, and whether one is still being made. */
    @JvmField
    var previewBitmap: Bitmap? = null

    @JvmField
    var isLoadingBitmap = false
}

/** Back-stack name and tag of the search page over the tabs. */
private const val TAG_SEARCH = "search"
