package ui.explorer.files

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import org.koin.core.parameter.parametersOf
import util.showToast

/**
 * Mode 0 shows a toast and returns Unit; any other mode passes the "Dirs" string array extra of
 * the launching intent to parametersOf.
 */
class ApplicationFilesLambda(val activity: ApplicationFilesActivity, val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> {
            showToast(activity, "\u65e0\u6cd5\u6253\u5f00\u8be5\u6587\u4ef6\u7c7b\u578b")
            Unit
        }
        else -> parametersOf(activity.intent.getStringArrayExtra("Dirs"))
    }
}
