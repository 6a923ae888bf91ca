package com.welveno.android.rocketbrowser.ui.explorer.list.app

import app.media2.MediaSort
import app.ui.listener.AdapterCallback
import app.ui.listener.ContentItem
import app.ui.listener.ListItem
import app.media.FileItem
import callback.FileItemAdapterCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import ui.explorer.files.ApplicationListLoader

/**
 * The files of page [loadType] (all, images, videos, audio, documents, other) in the screen's
 * folders, queried again each time [ApplicationFilesViewModel.fileList] emits.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun ApplicationFilesViewModel.getFiles(loadType: Int): Flow<List<ListItem>> =
    (fileList as Flow<MediaSort>).transformLatest(ApplicationListLoader(loadType, this))
        .map { files -> files.map { ContentItem(it as FileItem) } }
        .flowOn(Dispatchers.IO)

/** The rows' callback: the screen's edit-mode handler (open, select, toggle). */
val ApplicationFilesActivity.fileItemAdapterCallback: FileItemAdapterCallback
    get() = object : FileItemAdapterCallback, AdapterCallback by selectionActionHandler {}
