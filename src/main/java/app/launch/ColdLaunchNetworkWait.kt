/*
 * Suspend block that polls NetworkUtil.isConnected every 100 ms until a connection is reported,
 * then dismisses the dialog, waits 200 ms and calls ColdLauncherActivity.launchAndFinish.
 */
package app.launch

import com.welveno.ad.util.NetworkUtil
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ColdLaunchNetworkWait(
    val dialog: QMUITipDialog,
    val activity: ColdLauncherActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 等待网络
        while (!NetworkUtil.isConnected()) {
            // The poll has no upper bound; without a connection, only cancelling the calling
            // coroutine ends it.
            delay(100)
        }

        // 网络恢复，关闭弹窗
        dialog.dismiss()

        delay(200)
        ColdLauncherActivity.launchAndFinish(activity)
    }
}
