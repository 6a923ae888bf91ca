package com.welveno.android.rocketbrowser.ui.explorer

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.explorer.BreadCrumbsUpdate
import app.explorer.EditModeToggle
import app.explorer.ExplorerCallback
import app.explorer.FolderSelectionHandler
import app.explorer.ListUpdate
import app.explorer.SelectionUpdate
import app.explorer.StorageActionHandler
import app.explorer.StorageLifecycleCollector
import app.media.FileItem
import com.welveno.android.rocketbrowser.databinding.ActivityStorageExplorerBinding
import extensions.onClick
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import util.selectAll

/**
 * Browses the external storage folder by folder. Opened with the "ChooseMode" extra (1 copy,
 * 2 move) it picks a target folder for another explorer page and returns it; otherwise files can
 * be opened, selected (long press), copied or moved to a folder picked here, sent, deleted,
 * renamed and shown in detail.
 */
class StorageExplorerActivity : BaseExplorerEditableActivity() {

    lateinit var adapter: StorageExplorerAdapter
    lateinit var breadCrumbsAdapter: BreadCrumbsAdapter

    val storageViewModel: StorageExplorerViewModel by koinViewModel()

    /** The "ChooseMode" extra: -1 when browsing, 1 or 2 when picking a copy or move target. */
    val chooseMode: Int by lazy { ExplorerCallback(this, 0).invoke() as Int }

    /**
     * Holds because createBinding returns this binding type.
     */
    private val storageBinding: ActivityStorageExplorerBinding
        get() = binding as ActivityStorageExplorerBinding

    override fun createBinding(): ViewBinding = ActivityStorageExplorerBinding.inflate(layoutInflater)

    override fun initView() {
        val binding = storageBinding
        // listState holds the folders opened below the root. Opening a folder appends it, and the
        // last one is shown.
        adapter = StorageExplorerAdapter(fileSelector) { directory ->
            storageViewModel.listState.update { it + directory }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        breadCrumbsAdapter = BreadCrumbsAdapter { position ->
            // Crumb 0 is the root: keep the folders opened up to the tapped one.
            if (position == 0) StorageActionHandler(this, 9).invoke(binding.breadCrumbs)
            else storageViewModel.listState.update { it.take(position) }
        }
        binding.breadCrumbs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.breadCrumbs.adapter = breadCrumbsAdapter
        binding.btnBack.onClick(StorageActionHandler(this, 8))
        binding.btnMoveCancel.onClick(StorageActionHandler(this, 10))
        // Browsing uses -1; any other mode shows the confirm bar at once.
        if (chooseMode != -1) {
            // Picking a folder for another page: the confirm bar stays and returns the folder.
            binding.moveActionContainer.selectAll(true)
            binding.btnMoveConfirm.onClick(FolderSelectionHandler(chooseMode, this, false))
        }
        // Back, in order: clear the selection, then go up one folder, then leave through action
        // 10, as the cancel button does. The callback is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    // Both are needed: a selection made outside edit mode does not stop back from
                    // going up.
                    editModeViewModel.selectedSnapshot.isNotEmpty() && adapter.editMode -> editModeViewModel.clearSelection()
                    storageViewModel.listState.value.isNotEmpty() -> storageViewModel.listState.update { it.dropLast(1) }
                    else -> StorageActionHandler(this@StorageExplorerActivity, 10).invoke(binding.btnBack)
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The edit bars of this page act in place: copy and move pick the target folder here.
        topBinding.btnEditModeClose.onClick(StorageActionHandler(this, 2))
        bottomBinding.btnCopy.onClick(StorageActionHandler(this, 3))
        bottomBinding.btnMove.onClick(StorageActionHandler(this, 4))
        bottomBinding.btnSend.onClick(StorageActionHandler(this, 5))
        bottomBinding.btnDelete.onClick(StorageActionHandler(this, 6))
        bottomBinding.btnMore.onClick(StorageActionHandler(this, 7))
        // While started: the list, the breadcrumbs, the edit bars and the selection (ExplorerStateObserver).
        lifecycleScope.launch { StorageLifecycleCollector(this@StorageExplorerActivity).collect() }
    }

    /** Shows the bar that picks the shown folder as the target of a copy (1) or move (2). */
    fun showFolderChooser(mode: Int, useCallback: Boolean) {
        // mode is 1 for a copy and 2 for a move.
        storageBinding.moveActionContainer.selectAll(true)
        storageBinding.btnMoveConfirm.onClick(FolderSelectionHandler(mode, this, useCallback))
    }

    override fun onItemOpen(fileItem: FileItem) {
        fileItem.open(this) { ExplorerCallback(this, 3).invoke() }
    }

    override fun onEditModeExit() {
        // The selection is cleared before the folder is listed again.
        editModeViewModel.clearSelection()
        storageViewModel.reload()
    }

    /** The page's view model, as the state collectors read it. */
    fun viewModel(): StorageExplorerViewModel = storageViewModel
}
