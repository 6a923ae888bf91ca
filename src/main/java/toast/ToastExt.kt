package toast

import android.widget.Toast
import com.welveno.ad.util.Utils

/**
 * Plain short toasts on the application context, as the ad module shows its load and retry hints.
 */
fun showToast(msg: CharSequence) {
    Toast.makeText(Utils.app, msg, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastOf")
fun CharSequence.showToast() = showToast(this)
