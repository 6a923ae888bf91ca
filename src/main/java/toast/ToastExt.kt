package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.welveno.ad.util.Utils

/**
 * Plain short toasts on the application context, as the ad module shows its load and retry hints.
 * The ad loads call it from background threads too, so the toast is always made on the main thread.
 */
fun showToast(msg: CharSequence) {
    // Posted even when already on the main thread, so the toast appears after the current message.
    Handler(Looper.getMainLooper()).post { Toast.makeText(Utils.app, msg, Toast.LENGTH_SHORT).show() }
}

/**
 * Renamed for the JVM: as a static method the extension would have the same signature as
 * showToast(CharSequence).
 */
@JvmName("showToastOf")
fun CharSequence.showToast() = showToast(this)
