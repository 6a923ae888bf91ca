package com.welveno.android.rocketbrowser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import app.media.MediaDirectory
import com.welveno.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import medialist.MediaDirectoryTypeCollector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Lists the image (kind 2) or video (any other kind) directories of the device.
 */
class MediaDirectoryViewModel(val kind: Int) : ViewModel(), KoinComponent {

    /**
     * `by inject()` is lazy, so the repository is resolved from Koin on first access, not when the
     * view model is built.
     */
    val repository: FileRepository by inject()

    /**
     * Emits the directory list once per collection, queried off the main thread.
     */
    val directories: Flow<List<MediaDirectory>> =
        flow { MediaDirectoryTypeCollector(this@MediaDirectoryViewModel) }.flowOn(Dispatchers.IO)
}
