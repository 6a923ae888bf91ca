package ext

import android.app.Activity
import androidx.fragment.app.Fragment
import util.CurrentProcess

/** Shows [message] as the app's transient tip over this activity. */
fun Activity.showMessage(message: String) = CurrentProcess.showToast(this, message)

/** Shows [message] as the app's transient tip over this fragment's activity. */
fun Fragment.showMessage(message: String) = CurrentProcess.showMessage(this, message)
