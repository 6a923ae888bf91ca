package com.welveno.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.callbacks.HotSearchV2Loader
import app.browser.callbacks.collectHotSearchLifecycle
import app.browser2.HotSearchAdapter
import com.welveno.android.rocketbrowser.databinding.FragmentHotSearchBinding
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import kotlinx.coroutines.launch
import model.HotSearch
import java.util.Collections

/**
 * Rotating hot-search block of the home page: the whole list is kept (hotSearchList) and every 30
 * seconds HotSearchShuffler picks up to ten random entries of it to show, two per row.
 */
class HotSearchV2Fragment : Fragment() {

    val searchViewModel: Lazy<SearchViewModel> = activityViewModels<SearchViewModel>()

    /**
     * Every hot-search entry, refilled on each emission of the list (main thread) and read by the
     * shuffle loop on an IO thread; synchronized so that loop sees the refill.
     */
    @JvmField
    val hotSearchList: MutableList<HotSearch> = Collections.synchronizedList(ArrayList())

    /** The entries picked to show. */
    @JvmField
    val shownHotSearches: MutableList<HotSearch> = ArrayList()

    /**
     * This is the synchronized list itself. Iterating it means holding its lock, as
     * Collections.synchronizedList requires.
     */
    val allHotSearches: List<HotSearch>
        get() = hotSearchList

    /**
     * The shown picks are read from shownHotSearches, which is handed to the adapter below.
     */
    lateinit var hotSearchAdapter: RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHotSearchBinding.inflate(inflater, container, false)
        hotSearchAdapter = HotSearchAdapter(parentFragment ?: this, shownHotSearches)
        // Two columns: up to ten picks fill at most five rows.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = hotSearchAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both coroutines run in the view's lifecycle scope and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectHotSearchLifecycle(this@HotSearchV2Fragment) }
        viewLifecycleOwner.lifecycleScope.launch { HotSearchV2Loader(this@HotSearchV2Fragment).load() }
    }
}
