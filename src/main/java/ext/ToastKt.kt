package ext

import android.widget.Toast
import com.welveno.ad.util.Utils

/**
 * Shows the string as a short toast on the application context.
 */
fun String.toast() {
    // Uses the application context, so no activity is needed; call it on a Looper thread.
    Toast.makeText(Utils.app, this, Toast.LENGTH_SHORT).show()
}
