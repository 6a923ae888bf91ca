package com.welveno.android.rocketbrowser.ui.explorer.list.app

import app.ui.listener.AdapterCallback
import callback.FileItemAdapterCallback

/** The rows' callback: the screen's edit-mode handler (open, select, toggle). */
val ApplicationFilesActivity.fileItemAdapterCallback: FileItemAdapterCallback
    get() = object : FileItemAdapterCallback, AdapterCallback by selectionActionHandler {}
