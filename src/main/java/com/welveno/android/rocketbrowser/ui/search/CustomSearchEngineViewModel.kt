package com.welveno.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel

/**
 * View model of CustomSearchEngineActivity, built by Koin; the screen reads nothing from it yet.
 */
class CustomSearchEngineViewModel : ViewModel()
