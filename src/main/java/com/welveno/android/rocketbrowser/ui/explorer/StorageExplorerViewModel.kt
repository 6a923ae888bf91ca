package com.welveno.android.rocketbrowser.ui.explorer

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.explorer.FileLoader
import app.media2.DirectoryScanJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import java.io.File

/**
 * State of the storage explorer: the folders opened below the external storage root, the
 * breadcrumbs leading to the current folder and the current folder's entries.
 */
class StorageExplorerViewModel : ViewModel() {

    /** Root of the explorer, the device's primary external storage. */
    val rootDirectory: File = Environment.getExternalStorageDirectory()

    /**
     * The folders opened below the root, outermost first; empty while the root itself is shown.
     */
    val listState = MutableStateFlow<List<File>>(emptyList())

    /** The folder shown now; null stands for the root. */
    val indexedFlow: Flow<File?> = listState.map { it.lastOrNull() }

    // Raised by reload() so the current folder is listed again after files changed.
    private val reloadCount = MutableStateFlow(0)

    /**
     * The counter is part of the key because a StateFlow drops a value equal to the last one. The
     * same folder alone would not be listed again, so each reload() has to change the counter as
     * well.
     */
    @Suppress("UNCHECKED_CAST")
    private val directoryFlow: Flow<File> = combine(
        indexedFlow.map { it ?: rootDirectory },
        reloadCount,
        FileLoader(0, null) as suspend (File, Int) -> File,
    )

    /**
     * The current folder's entries without hidden ones: folders first, then files, each by name
     * ignoring case; read off the main thread each time the folder changes or reload() is called.
     */
    val stateFlow: StateFlow<List<File>> = directoryFlow
        .mapLatest { directory -> listEntries(directory) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** Breadcrumbs: the root followed by every opened folder. */
    val itemsFlow: StateFlow<List<File>> = listState
        .map { listOf(rootDirectory) + it }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf(rootDirectory))

    /** Lists the current folder again. */
    fun reload() {
        // update() increments atomically, so two quick calls give two distinct values. Each new
        // value lists the current folder again.
        reloadCount.update { it + 1 }
    }

    /**
     * In the sort, !isDirectory is false for folders, and false sorts first. Names are compared
     * lowercased, so [b.txt, a.txt, A] gives [A, a.txt, b.txt] when A is a folder. mapLatest in
     * stateFlow cancels a listing still running when the folder changes.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun listEntries(directory: File): List<File> =
        // The folder's entries without hidden ones (DirectoryScanJob).
        withContext(Dispatchers.IO, DirectoryScanJob(false, directory, null) as suspend CoroutineScope.() -> List<File>)
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
}
