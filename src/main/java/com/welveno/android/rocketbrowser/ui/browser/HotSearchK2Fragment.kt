/*
 * Builds the same vertical hot-search list as the full fragment, with an activity-shared
 * SearchViewModel. Once the view exists, it starts a HotSearchK2LifecycleCollector coroutine on
 * the view's lifecycle scope, so it is cancelled with the view. Lists are pushed in through
 * updateHotSearchList, which replaces the adapter's contents.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.callbacks.HotSearchK2LifecycleCollector
import app.browser2.HotSearchAdapter
import com.welveno.android.rocketbrowser.databinding.FragmentHotSearchBinding
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import kotlinx.coroutines.launch
import model.HotSearch

/** Compact hot-search block of the home page: the top five entries. */
class HotSearchK2Fragment : Fragment() {

    /**
     * Shared at activity scope with the other hot-search fragments; it is created lazily on the
     * first read.
     */
    val searchViewModel: Lazy<SearchViewModel> = activityViewModels<SearchViewModel>()

    lateinit var hotSearchAdapter: HotSearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHotSearchBinding.inflate(inflater, container, false)
        // Gets the parent fragment if there is one, else this fragment.
        hotSearchAdapter = HotSearchAdapter(parentFragment ?: this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = hotSearchAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs until collect() returns or the view is destroyed. Nothing here restarts it on a
        // later STARTED.
        viewLifecycleOwner.lifecycleScope.launch { HotSearchK2LifecycleCollector(this@HotSearchK2Fragment).collect() }
    }

    companion object {
        /** Shows [items] (at most five, cut by the callers) in place of the list shown before. */
        @JvmStatic
        fun updateHotSearchList(fragment: HotSearchK2Fragment, items: List<HotSearch>) {
            // The adapter is lateinit and set in onCreateView, so this must not be called before
            // the view exists.
            fragment.hotSearchAdapter.setList(items)
        }
    }
}
