package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import android.content.Context
import android.content.Intent
import app.media.FileItem
import app.ui.listener.ContentItem

/** The file of a list row. */
val ContentItem.fileItem: FileItem get() = item

/** Hands the intent that views this file to [start]. */
fun FileItem.open(context: Context, start: (Intent) -> Unit) =
    start(Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, mimeType))
