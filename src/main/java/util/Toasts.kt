package util

import android.app.Activity

/** The app's tip toast ([CurrentProcess.showToast]). */
fun showToast(activity: Activity, message: String) = CurrentProcess.showToast(activity, message)
