/*
 * Shows the bookmark entries as a vertical list through ShortCutPickerAdapter. Two kinds of
 * coroutine run on the view's lifecycle scope: FavoritesLifecycleCollector, started once the view
 * exists, and FavoritesAddContinuation, launched with the tapped entry each time a row's add
 * button is pressed. Both are cancelled when the view is destroyed. The view model comes from the
 * activity, so every page of the same activity shares one instance.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.entry.FavoritesEntry
import app.shortcut.FavoritesAddContinuation
import app.shortcut.FavoritesLifecycleCollector
import com.welveno.android.rocketbrowser.databinding.FragmentShortCutPickerBinding
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.ShortCutPickerAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.launch

/** Picker page listing the user's bookmarks; the add button of a row puts it on the home grid. */
class FavoritesShortCutFragment : Fragment() {

    val viewModel: Lazy<ShortCutViewModel> = activityViewModels<ShortCutViewModel>()

    /**
     * Replaced in each onCreateView, so a new view gets a new adapter; reading it before the first
     * view is created throws.
     */
    lateinit var adapter: ListAdapter<FavoritesEntry, *>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShortCutPickerBinding.inflate(inflater, container, false)
        adapter = ShortCutPickerAdapter { entry ->
            viewLifecycleOwner.lifecycleScope.launch { FavoritesAddContinuation(entry) }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched here rather than in onCreate, so it runs only while a view exists and starts
        // again for each new view.
        viewLifecycleOwner.lifecycleScope.launch { FavoritesLifecycleCollector() }
    }
}
