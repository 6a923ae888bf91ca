/*
 * Shows documents in a single-column list and acts as its own item listener, so toggles, long
 * clicks and opens from the adapter come back to this fragment. Selection changes go to the
 * activity-scoped edit-mode view model, which other fragments of the same activity share. The
 * binding must be set in onCreateView before onViewCreated builds the adapter on it.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explorer.docs.DocumentLifecycleObserver
import app.util.dpToPx
import com.welveno.android.filemanager.repository.FileRepository
import com.welveno.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import kotlinx.coroutines.launch
import listener.ItemClickListener
import listener.ItemEvent
import listener.ListEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.FragmentArgumentDelegate

/**
 * Fragments for the Documents.
 */
class DocumentFilesFragment() : Fragment(), ItemClickListener {
    /**
     * The binding for the [FragmentRecyclerViewBinding] layout.
     */
    lateinit var binding: FragmentRecyclerViewBinding

    /**
     * The adapter for the documents.
     */
    lateinit var adapter: FileItemAdapter

    /**
     * Companion object for the [DocumentFilesFragment].
     */
    companion object {
        /** The argument properties, for pagers setting them through [sharedState]. */
        @JvmField val propertyRefs = arrayOf<kotlin.reflect.KProperty<*>>(DocumentFilesFragment::documentType)
    }

    /** Stores the argument properties ([FragmentArgumentDelegate]). */
    @JvmField val sharedState = FragmentArgumentDelegate

    /**
     * The type of documents that this fragment is displaying.
     */
    private val documentType: FileRepository.DocumentType by FragmentArgumentDelegate

    /**
     * The view model for the documents.
     */
    val viewModel: DocumentFilesViewModel by activityViewModel()

    /**
     * The edit mode view model.
     */
    val editModeViewModel: EditModeViewModel by activityViewModel()

    /** @suppress */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DocumentFilesActivity) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit, so it has to be assigned here before onViewCreated reads it.
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** @suppress */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this fragment as the listener routes every item event to onItemToggle,
        // onItemOpen and onItemLongClick below.
        adapter = FileItemAdapter(this, true)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Custom item decorator for spacing between items
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Only the first row gets a top offset, and every row gets a bottom one, so the gap
            // between rows is 16dp rather than 32dp. For example, row 0 has 16dp top and 16dp
            // bottom, and row 1 has 0dp top and 16dp bottom.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // A view with no adapter position gives RecyclerView.NO_POSITION (-1), which is
                // not 0, so it gets only the bottom offset.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = dpToPx(16)
                }
                outRect.bottom = dpToPx(16)
            }
        })

        // Load and show the documents
        viewLifecycleOwner.lifecycleScope.launch {
            DocumentLifecycleObserver()
        }
    }

    /** @suppress */
    override fun onItemToggle(event: ListEvent?, shouldAdd: Boolean) {
        // Null events and events other than ItemEvent are ignored, since null is not an ItemEvent.
        if (event !is ItemEvent) {
            return
        }
        val fileItem = event.fileItem
        // The flag decides whether the item joins or leaves the shared edit-mode selection.
        if (shouldAdd) {
            editModeViewModel.addItem(fileItem)
        } else {
            editModeViewModel.removeItem(fileItem)
        }
    }

    /** @suppress */
    override fun onItemOpen(data: ListEvent) {
        if (data !is ItemEvent) {
            return
        }
        val fileItem = data.fileItem
        // Directories are skipped, so only files are opened from this list.
        if (fileItem.isDirectory) {
            return
        }
        // Whatever intent open passes to the lambda is launched from this fragment.
        fileItem.open(requireContext()) { intent -> startActivity(intent) }
    }

    /** @suppress */
    override fun onItemLongClick(event: ListEvent?) {
        if (event !is ItemEvent) {
            return
        }
        val fileItem = event.fileItem
        // A long click only ever adds to the selection. Removing an item happens only through
        // onItemToggle.
        editModeViewModel.addItem(fileItem)
    }

    /** The category of documents listed here, as the loader reads it. */
    val fileCategory: media.FileCategory get() = documentType
}
