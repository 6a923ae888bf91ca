package opener

import android.app.Activity
import util.CurrentProcess

/** Called when a file can't be opened (FileItem.open): kind 4 tells the user on the document list. */
class OpenCallback(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // For kind 4 the owner must be an Activity. Any other kind throws when invoked.
            4 -> CurrentProcess.showToast(owner as Activity, "无法打开该文件类型")
            else -> throw IllegalArgumentException("OpenCallback kind $kind")
        }
    }
}
