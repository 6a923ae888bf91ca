package app.browser.util

import android.app.Activity

/** The browser's short tip after a task (RewardCallbackAction): the app's one tip helper, util.CurrentProcess. */
fun Activity.showTip(message: String) = util.CurrentProcess.showToast(this, message)
