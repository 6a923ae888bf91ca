/*
 * Lists hot-search entries in a vertical RecyclerView. onCreateView builds the view and its
 * adapter. onViewCreated then starts, on the view's lifecycle scope, a HotSearchFragmentLauncher
 * block that is rerun each time the view reaches STARTED. Lists reach the screen through
 * showResults, which replaces the adapter's contents.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.callbacks.HotSearchFragmentLauncher
import app.browser2.HotSearchAdapter
import com.welveno.android.rocketbrowser.databinding.FragmentHotSearchBinding
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.HotSearch

/** The full hot-search list of the home page, ranked; a tap opens the entry in the browser page. */
class HotSearchFragment : Fragment() {

    /**
     * Activity-scoped, so it is the same instance that other fragments of this activity get; it is
     * created on the first read of value.
     */
    val searchViewModel: Lazy<SearchViewModel> = activityViewModels<SearchViewModel>()

    lateinit var hotSearchAdapter: HotSearchAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHotSearchBinding.inflate(inflater, container, false)
        // When nested in another fragment, the parent is given to the adapter; otherwise this
        // fragment is.
        hotSearchAdapter = HotSearchAdapter(parentFragment ?: this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = hotSearchAdapter
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the block on each move to STARTED and cancels it on falling
            // below. The cast only retypes the launcher as a suspend receiver block.
            repeatOnLifecycle(Lifecycle.State.STARTED, HotSearchFragmentLauncher(this@HotSearchFragment, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    companion object {
        /** Shows [results] in place of the list shown before. */
        @JvmStatic
        fun showResults(fragment: HotSearchFragment, results: List<HotSearch>) {
            // Needs onCreateView to have run first, since the lateinit adapter is only set there;
            // otherwise this throws.
            fragment.hotSearchAdapter.setList(results)
        }
    }
}
