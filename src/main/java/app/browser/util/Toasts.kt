package app.browser.util

import android.app.Activity

/** The browser's short tip (BrowserSheetListener): the app's one tip helper, util.CurrentProcess. */
fun Activity.showToast(message: String) = util.CurrentProcess.showToast(this, message)
