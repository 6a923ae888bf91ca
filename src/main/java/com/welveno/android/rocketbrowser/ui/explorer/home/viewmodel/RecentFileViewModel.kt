package com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welveno.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * ViewModel for the recent files.
 */
class RecentFileViewModel() : ViewModel(), KoinComponent {
    /**
     * Resolved lazily through Koin on first use, so the repository must be registered before the
     * recent files are first read.
     */
    private val fileRepository: FileRepository by inject()

    /**
     * Flow of the recent files, loaded from the repository.
     *
     * The list may be null when nothing could be loaded.
     */
    private val refreshTrigger = MutableStateFlow(0).mapLatest { fileRepository.getRecentFiles() }

    /**
     * A read-only state flow of recent files.
     *
     * This flow contains a list of recent files, initially an empty list.
     */
    val recentFiles = refreshTrigger
        .flowOn(Dispatchers.Default)
        .map { it ?: emptyList() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    /**
     * Load the recent files.
     *
     * @return A list of recent files, empty when none were loaded.
     */
    suspend fun loadRecentFiles() = refreshTrigger.first() ?: emptyList()
}
