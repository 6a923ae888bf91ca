package com.welveno.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.SearchTextWatcher
import app.shortcut.LinkAddContinuation
import app.shortcut.LinkLifecycleCollector
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.repository.uidata.ShortCutUIData
import com.welveno.android.rocketbrowser.databinding.FragmentLinkShortCutNewBinding
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.LinkShortCutSearchAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.NewLinkShortCutAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.ShortCut2
import model.ShortCutCategory2

/**
 * Link page with search: one section per category (the recently used links first, when there are
 * any), a tab per section that scrolls to it, and a search box that lists the matching links of
 * every category instead. A link's add button puts it on the home grid.
 */
class LinkShortCutNewFragment : Fragment() {

    /**
     * Kept as the Lazy itself; the ViewModel is created on the first read of value.
     */
    val viewModel: Lazy<ShortCutViewModel> = activityViewModels<ShortCutViewModel>()

    lateinit var binding: FragmentLinkShortCutNewBinding

    /** The sections shown, in tab order. */
    val uiDataList: MutableList<ShortCutUIData> = ArrayList()
    val categories: MutableList<ShortCutCategory2> = ArrayList()

    /** Every link of every category, searched by [search]. */
    val shortCuts: MutableList<ShortCut2> = ArrayList()
    val recentShortCuts: MutableList<ShortCut2> = ArrayList()

    /** The sections handed to the list. */
    val uiData = MutableStateFlow<List<ShortCutUIData>>(emptyList())

    /** Set while the list itself moves the tab selection, so that selection does not scroll back. */
    @JvmField
    var ignoreTabSelect = false

    private lateinit var sectionAdapter: NewLinkShortCutAdapter
    private val searchAdapter = LinkShortCutSearchAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLinkShortCutNewBinding.inflate(inflater, container, false)
        // A section row passes onAdded so it can refresh itself after the add.
        sectionAdapter = NewLinkShortCutAdapter { shortCut, onAdded ->
            viewLifecycleOwner.lifecycleScope.launch { LinkAddContinuation(shortCut, onAdded) }
        }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = sectionAdapter
        // The tab follows the first section in view.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView also calls this with zero offsets after a layout; skipping those
                // keeps a data change alone from moving the tab.
                if (dx == 0 && dy == 0) return
                val position = layoutManager.findFirstVisibleItemPosition()
                // A negative position means no item is in view. Section positions are used as tab
                // indexes, so the tabs must be built in the same order as the sections.
                if (position >= 0 && position != binding.tabs.selectedTabPosition) {
                    // Raised before selectTab, so the tab listener sees the flag and does not
                    // scroll the list back.
                    ignoreTabSelect = true
                    binding.tabs.selectTab(binding.tabs.getTabAt(position))
                }
            }
        })
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.searchRecyclerView.adapter = searchAdapter
        // Child clicks are delivered only for the ids registered here.
        searchAdapter.addChildClickViewIds(R.id.add)
        searchAdapter.setOnItemChildClickListener { _, view, position ->
            if (!view.isSelected) {
                val shortCut = searchAdapter.getItem(position)
                // Search rows pass an empty callback, so they do not refresh themselves after the
                // add.
                viewLifecycleOwner.lifecycleScope.launch { LinkAddContinuation(shortCut) {} }
            }
        }
        binding.searchBar.addTextChangedListener(SearchTextWatcher(this, 3))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { LinkLifecycleCollector() }
        // A StateFlow hands over its current list at once, so the list starts empty and then
        // follows every new value while the view lives.
        viewLifecycleOwner.lifecycleScope.launch { uiData.collect { sectionAdapter.setList(it) } }
    }

    /** Shows the sections again for an empty box, else the links matching [text]. */
    fun setInputText(text: String) {
        // A box holding only spaces counts as blank, so it shows the sections again rather than
        // searching.
        if (text.isBlank()) {
            binding.searchRecyclerView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.tabs.visibility = View.VISIBLE
        } else {
            search(text)
        }
    }

    /** Lists the links whose name or address holds [text] (ignoring case), each once. */
    fun search(text: String) {
        // Trimmed, so "  news " matches "news". When search is called directly with a blank text,
        // the keyword is empty and every link matches.
        val keyword = text.trim()
        val found = shortCuts.filter {
            // A null name or address counts as empty text.
            it.name.orEmpty().contains(keyword, true) || it.link.orEmpty().contains(keyword, true)
        }.distinctBy { it.id }
        searchAdapter.setList(found)
        binding.tabs.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.searchRecyclerView.visibility = View.VISIBLE
    }
}
