/*
 * Loads the files of one media type inside one directory through the injected FileRepository and
 * exposes them as a StateFlow for the UI. A new value on either the sort or the selection state
 * restarts the load, and mapLatest cancels a load that is still running when that happens.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import app.media.FileItem
import com.welveno.android.filemanager.repository.FileRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.media2.MediaSort

/**
 * Lists the files of one media type in one media directory (bucket), reloading whenever the sort
 * or selection state changes.
 */
class MediaFileViewModel(private val mediaType: Int, private val directory: String) : ViewModel(),
    KoinComponent {

    private val selectionState = MutableStateFlow(0)
    private val sortState = MutableStateFlow(MediaSort.DEFAULT)

    private val loader: FileRepository by inject()
    private val filesFlow =
        combine(sortState, selectionState) { sort, _ -> sort }.mapLatest { sort ->
            loader.getItems(mediaType, directory, sort)
        }
    private val sortedFlow = filesFlow.flowOn(Dispatchers.IO)

    val files: StateFlow<List<FileItem>>

    suspend fun loadFiles(): List<FileItem> {
        // Collects the cold flow directly, so each call runs its own load on the caller's
        // dispatcher rather than IO; a null result becomes an empty list.
        return filesFlow.firstOrNull() ?: listOf()
    }

    init {
        // Must come after sortedFlow's declaration because initializers run in order. The load
        // stays active 5 seconds after the last collector leaves, and collectors see an empty list
        // until the first result arrives.
        files = sortedFlow.map { it ?: listOf() }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), listOf()
        )
    }
}
