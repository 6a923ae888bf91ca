/*
 * Loads every file of one media type through FileRepository, sorted newest modified first by
 * default, and reloads whenever the sort or selection state changes.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.single

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.media.FileItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.media2.MediaSort
import app.media2.SortKey
import media.SortOrder
import com.welveno.android.filemanager.repository.FileRepository

class SingleTypeFileViewModel(val mediaType: Int) : ViewModel(), KoinComponent {

    private val sortFlow =
        MutableStateFlow(MediaSort(SortKey.LastModified, SortOrder.DESC))
    private val selectionState = MutableStateFlow(0)

    private val loader: FileRepository by inject()
    private val fileFlow =
        combine(sortFlow, selectionState) { sort, _ -> sort }.mapLatest { sort ->
            loader.getItems(mediaType, sort)
        }

    private val sortedFileFlow = fileFlow.flowOn(Dispatchers.IO)

    /**
     * Not shared: each collector starts its own load on IO, and a null result becomes an empty
     * list.
     */
    val fileList = sortedFileFlow.map { it ?: listOf() }

    suspend fun loadFiles(): List<FileItem> {
        // Unlike fileList, this keeps only image files, and it runs on the caller's dispatcher.
        return fileFlow.firstOrNull()?.filter { it.isImage() } ?: listOf()
    }
}
