/*
 * Shows the categories as a vertical list through LinkShortCutAdapter, passing itself as the
 * LinkItemCallback that the inner grids report to. Once the view exists,
 * linkShortCutLifecycleSuspend runs with this fragment. onAddShortCut hands the tapped ShortCut2
 * to linkShortCutAddSuspend. Both run on the view's lifecycle scope, so they are cancelled when
 * the view is destroyed.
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
import app.shortcut.linkShortCutAddSuspend
import app.shortcut.linkShortCutLifecycleSuspend
import com.welveno.android.rocketbrowser.databinding.FragmentShortCutPickerBinding
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.LinkShortCutAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import e3.LinkItemCallback
import kotlinx.coroutines.launch
import model.ShortCut2

/**
 * Link page as one list: a row per category holding a five-column grid of its links; a link's add
 * button puts it on the home grid.
 */
class LinkShortCutFragment : Fragment(), LinkItemCallback {

    val viewModel: ShortCutViewModel by activityViewModels()

    /**
     * Wildcard-typed, so only LinkShortCutAdapter's own code knows its item type; it is replaced
     * on each new view.
     */
    lateinit var adapter: ListAdapter<*, *>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShortCutPickerBinding.inflate(inflater, container, false)
        adapter = LinkShortCutAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { linkShortCutLifecycleSuspend(this@LinkShortCutFragment) }
    }

    /**
     * viewLifecycleOwner throws when no view exists, e.g. for a callback that arrives after
     * onDestroyView.
     */
    override fun onAddShortCut(item: ShortCut2) {
        viewLifecycleOwner.lifecycleScope.launch { linkShortCutAddSuspend(this@LinkShortCutFragment, item) }
    }
}
