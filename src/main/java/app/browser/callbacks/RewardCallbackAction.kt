/*
 * A callback whose meaning depends on mode, and whose three untyped arguments are cast to match
 * that mode. Mode 0 finishes a rewarded-ad task: it runs the passed action, shows a tip on the
 * activity, writes false under KEY_IS_VIP and marks the task complete, then returns Unit. Any
 * other mode cleans a handshake's peer certificate chain for the address host and returns the
 * cleaned list.
 */
package app.browser.callbacks

import app.browser.task.TaskQueue
import app.browser.util.showTip
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.startover_lib.taskchain.TaskType
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

/**
 * The suppressions allow access to OkHttp's internal certificateChainCleaner and allow the
 * unchecked function cast.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class RewardCallbackAction(
    private val mode: Int,
    private val action: Any?,
    private val target: Any?,
    private val extra: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                when (mode) {
                    0 -> {
                        (action as () -> Unit).invoke()
                        val activity = target as BrowserActivity
                        activity.showTip("领取成功")
                        MMKVUtil.save("KEY_IS_VIP", false)
                        TaskQueue.completeTask(activity, extra as TaskType)
                    }

                    else -> {
                        (action as () -> Unit).invoke()
                        val activity = target as BrowserActivity
                        activity.showTip("感谢支持")
                        TaskQueue.completeTask(activity, extra as TaskType)
                    }
                }
                Unit
            }

            else -> {
                // Cleans the peer certificate chain for the address host
                val cleaner = (action as CertificatePinner).certificateChainCleaner!!
                val peerCertificates = (target as Handshake).peerCertificates
                cleaner.clean(peerCertificates, (extra as Address).url.host)
            }
        }
    }
}
