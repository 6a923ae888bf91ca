package com.welveno.android.rocketbrowser.ui.explorer.list.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import callback.FileItemAdapterCallback
import com.welveno.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.welveno.android.rocketbrowser.ui.explorer.list.FileItemDecoration
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.FragmentArgumentDelegate
import app.ui.listener.ListItem
import ui.explorer.files.FunFileItem2
import util.selectAll

/**
 * Fragment listing the application files.
 */
class ApplicationFilesFragment() : Fragment() {
    /**
     * The binding for the [FragmentRecyclerViewBinding] layout.
     */
    private lateinit var binding: FragmentRecyclerViewBinding

    /**
     * The adapter for the files.
     */
    private lateinit var adapter: FileItemAdapter

    /**
     * The callback for the [FileItemAdapter].
     */
    private lateinit var fileItemAdapterCallback: FileItemAdapterCallback

    /**
     * Companion object for the [ApplicationFilesFragment].
     */
    companion object {
        /** The argument properties, for pagers setting them through [sharedState]. */
        @JvmField val propertyRefs = arrayOf<kotlin.reflect.KProperty<*>>(ApplicationFilesFragment::loadType)
    }

    /** Stores the argument properties ([FragmentArgumentDelegate]). */
    @JvmField val sharedState = FragmentArgumentDelegate

    /**
     * The type of files that this fragment is displaying.
     */
    val loadType: Int by FragmentArgumentDelegate

    /**
     * The view model for the files.
     */
    private val viewModel: ApplicationFilesViewModel by activityViewModel()

    /**
     * The edit mode view model.
     */
    private val editModeViewModel: EditModeViewModel by activityViewModel()

    /** @suppress */
    override fun onAttach(context: Context) {
        // Only an ApplicationFilesActivity host supplies the callback; under any other host the
        // callback stays unset and creating the adapter in onViewCreated throws.
        super.onAttach(context)
        if (context is ApplicationFilesActivity) {
            fileItemAdapterCallback = context.fileItemAdapterCallback
        }
    }

    /** @suppress */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** @suppress */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback must already be set by onAttach, since reading an unset lateinit property
        // throws.
        adapter = FileItemAdapter(fileItemAdapterCallback, true)
        binding.recyclerView.adapter = adapter
        // The grid has four columns; view type 11 fills one cell, so four such items share a row,
        // while every other type spans the full width of 4.
        val layoutManager = GridLayoutManager(requireContext(), 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.getItemViewType(position)) {
                        /** Items of view type 11 take a single column. */
                        11 -> 1
                        else -> 4
                    }
                }
            }.apply {
                // Caching span indexes assumes each position's span size stays fixed; if view
                // types at a position change, the caches must be invalidated.
                isSpanIndexCacheEnabled =
                    true
                isSpanGroupIndexCacheEnabled = true
            }
        }
        binding.recyclerView.layoutManager = layoutManager

        // Custom item decoration for grid layout
        binding.recyclerView.addItemDecoration(
            FileItemDecoration(
                requireContext(),
                adapter,
            ),
        )

        // Load and show the files
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed and restarts with a fresh adapter when the view is recreated.
            FunFileItem2(this@ApplicationFilesFragment).invoke(this)
        }
    }

    /** The view model the loader reads. */
    val model: ApplicationFilesViewModel get() = viewModel

    /** The edit mode the rows' check boxes follow. */
    val fileViewModel: EditModeViewModel get() = editModeViewModel

    /** The list's adapter. */
    val fileAdapter: FileItemAdapter get() = adapter

    /** Hands [items] to the list, showing the empty view when there are none. */
    fun showFiles(items: List<ListItem>) {
        binding.emptyView.root.selectAll(items.isEmpty())
        adapter.submitList(items)
    }
}
