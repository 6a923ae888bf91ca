package com.welveno.android.rocketbrowser.ui.search

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.actions.SearchClearOrBackListener
import app.search.actions.SearchFragmentClickHandler
import app.search.actions.SearchLifecycleCollector
import com.google.android.material.snackbar.Snackbar
import com.welveno.android.rocketbrowser.databinding.FragmentSearchBinding
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.search.adapter.CopyUrlClick
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchRecommendSectionAdapter
import extensions.onClick
import androidx.room.CoroutinesRoom
import app.search.store.SearchHistoryWriteCallable
import kotlinx.coroutines.launch
import listener.OnSearchHistoryItemListener
import listener.OnSearchHistorySectionListener
import listener.OnSearchRecommendListener
import listener.OnUrlCopyListener
import model.SearchEngine
import model.SearchHistory
import searchaction.ClipboardSearchHandler
import util.CurrentProcess
import java.net.URLEncoder
import java.util.Date

/**
 * The search page shown over a browser tab: the query box with the engine picker, the current
 * page's url (copy), the clipboard text, the search history (search, delete one, clear, edit mode)
 * and the hot-search recommendations. A search loads the url or the engine's result page in the
 * current tab and closes this page.
 */
class SearchFragment : Fragment(), OnSearchHistorySectionListener, OnSearchHistoryItemListener,
    OnSearchRecommendListener, OnUrlCopyListener {

    lateinit var binding: FragmentSearchBinding

    /**
     * Scoped to this fragment, not shared with the activity.
     */
    val viewModel: SearchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }

    /** The browser's tab view model (the hosting BrowserActivity's). */
    val browserTabViewModelLazy: Lazy<BrowserTabViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        // NONE is enough because it is only read on the main thread. The lookup throws before the
        // fragment is attached.
        ViewModelProvider(requireActivity())[BrowserTabViewModel::class.java]
    }

    val searchHistorySectionAdapter = SearchHistorySectionAdapter(this)
    val searchRecommendSectionAdapter = SearchRecommendSectionAdapter(this)
    val clipboardSearchHandler = ClipboardSearchHandler(this)

    /** The edit-mode snackbar of the history section. */
    lateinit var snackbar: Snackbar

    /** The snackbar dismissed when the page leaves history edit mode. */
    val editSnackbar: Snackbar
        get() = snackbar

    /** The activity that hosts the tabs. */
    val browserDelegate: Any?
        get() = activity as? BrowserActivity

    /** The default engine; searches go to its urlPattern. */
    var currentEngine: SearchEngine? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The sections appear top to bottom in this order: clipboard, history, recommendations.
        binding.recyclerView.adapter = ConcatAdapter(clipboardSearchHandler, searchHistorySectionAdapter, searchRecommendSectionAdapter)
        // Kind 2 selects the search page in the listener classes the favorites pages also use.
        binding.searchEdit.addTextChangedListener(app.favorites.SearchTextWatcher(this, 2))
        binding.searchEdit.setOnEditorActionListener(app.favorites.SearchEditorActionListener(this, 2))
        binding.btnCustomEngine.onClick {
            startActivity(android.content.Intent(requireContext(), CustomSearchEngineActivity::class.java))
        }
        binding.btnClear.onClick(SearchClearOrBackListener(1, this))
        binding.btnCancel.onClick(SearchFragmentClickHandler(this, 1))
        binding.btnEngine.onClick(SearchFragmentClickHandler(this, 10))
        // An empty keyword makes search() use the query box text.
        binding.btnSearch.onClick { search("") }
        arguments?.getString(ARG_QUERY)?.let { setQuery(it) }
        // This runs after setQuery, so the clear button matches a query passed in arguments.
        updateSuggestions()
        // Collection is bound to the view's lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = SearchLifecycleCollector(this))
        binding.searchEdit.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // The clipboard may have changed while the page was away, so it is read again on every
        // resume.
        clipboardSearchHandler.refresh()
    }

    /** Searches [keyword], or the query box text when it is empty. */
    fun search(keyword: String) {
        // The text is trimmed, so a query of only spaces does nothing.
        val text = keyword.ifEmpty { binding.searchEdit.text?.toString().orEmpty() }.trim()
        if (text.isEmpty()) return
        searchContent(text)
    }

    /** Saves [text] in the search history and opens it in the current tab. */
    fun searchContent(text: String) {
        val dao = viewModel.searchHistoryRepository.daoLazy.value
        // The tab's view model outlives this page, which closes below before Room's write has run.
        browserTabViewModelLazy.value.viewModelScope.launch {
            // The true runs the write inside a Room transaction.
            CoroutinesRoom.execute(dao.database, true, SearchHistoryWriteCallable(dao, SearchHistory(text, Date()), 1))
        }
        val url = if (Patterns.WEB_URL.matcher(text).matches() || text.contains("://")) {
            if (text.contains("://")) text else "http://$text"
        } else {
            val pattern = currentEngine?.urlPattern ?: DEFAULT_PATTERN
            // URLEncoder turns a space into "+". "a b&c" is sent as "a+b%26c" after the pattern.
            pattern + URLEncoder.encode(text, "UTF-8")
        }
        // The host must be a BrowserActivity, and its current item either null or a
        // BrowserFragment, or this throws. With no current tab, nothing loads and the page stays
        // open.
        val current = (browserDelegate as BrowserActivity).tabController().currentItem() as BrowserFragment?
        current?.loadUrl(url)
        current?.closeSearch()
    }

    /** Puts [text] in the query box, cursor at the end. */
    fun setQuery(text: String) {
        binding.searchEdit.setText(text)
        // The cursor goes at the end, since text.length is the length of what setText just put in.
        binding.searchEdit.setSelection(text.length)
    }

    /** Follows the query box: the clear button shows while there is text. */
    fun updateSuggestions() {
        // Whitespace alone still counts as text and shows the button.
        binding.btnClear.isVisible = !binding.searchEdit.text.isNullOrEmpty()
    }

    /** Shows the current page's url with its copy button; no url hides the row. */
    fun showCurrentPage(title: String, url: String) {
        binding.currentPage.isVisible = url.isNotEmpty()
        // An untitled page shows its url as the title.
        binding.currentTitle.text = title.ifEmpty { url }
        binding.currentUrl.text = url
        // The listener is replaced on each call, so copy always uses the latest url.
        binding.btnCopyUrl.onClick(CopyUrlClick(this, url))
    }

    /** Shows the default engine on the engine button. */
    fun showEngine(engine: SearchEngine?) {
        currentEngine = engine
        // A null engine leaves the button blank, and searches use DEFAULT_PATTERN.
        binding.btnEngine.text = engine?.name.orEmpty()
    }

    fun showToast(message: String) {
        CurrentProcess.showToast(this, message)
    }

    companion object {
        const val ARG_QUERY = "query"

        /** Used while no engine is known yet. */
        private const val DEFAULT_PATTERN = "https://www.baidu.com/s?wd="

        /** A search page starting with [query] in its box (null: empty). */
        @JvmStatic
        fun newInstance(query: String?): SearchFragment = SearchFragment().apply {
            // A null query is stored as null, so onViewCreated leaves the box empty.
            arguments = Bundle().apply { putString(ARG_QUERY, query) }
        }
    }
}
