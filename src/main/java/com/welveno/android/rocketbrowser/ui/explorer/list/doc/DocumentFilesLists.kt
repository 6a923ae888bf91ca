package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import android.content.Context
import android.content.Intent
import app.media.FileItem
import app.media2.MediaDefaults
import app.media2.MediaSort
import app.ui.listener.ContentItem
import app.ui.listener.ListItem
import com.welveno.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * The documents of [type] in the picked sort, queried again each time [DocumentFilesViewModel.fileList]
 * emits (a new sort, or a reload after edit mode); a newer emission cancels a query still running.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun DocumentFilesViewModel.getDocuments(type: FileRepository.DocumentType): Flow<List<ListItem>> =
    (fileList as Flow<MediaSort>).mapLatest { sort ->
        (lazyStore.value as MediaDefaults).query(type.selection, sort.toString()).map { ContentItem(it) }
    }.flowOn(Dispatchers.IO)

/** The file of a list row. */
val ContentItem.fileItem: FileItem get() = item

/** Hands the intent that views this file to [start]. */
fun FileItem.open(context: Context, start: (Intent) -> Unit) =
    start(Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, mimeType))
