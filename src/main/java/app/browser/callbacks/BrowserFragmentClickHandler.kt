/*
 * Turns clicks and list selections in the browser fragment into actions, with the constructor's id
 * fixing which action an instance performs. The Function1 entry point routes by id: ids 2 to 18
 * other than 12 treat the argument as a HotSearch and open it, and every other id treats it as a
 * View. Several click branches build a URL from the fragment's timestamp through DateConverter,
 * open it and show the bottom bar. Others launch an activity, request camera permission, toggle
 * fullscreen, start a scan or open history.
 */
package app.browser.callbacks

import android.view.View
import app.common.DateConverter
import util.CurrentProcess
import app.model.HotSearch
import app.navigation.ActivityLauncher
import com.welveno.ad.util.NetworkUtil
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/** BrowserFragment 的点击与条目回调，[id] 决定执行的动作。 */
class BrowserFragmentClickHandler(
    private val fragment: BrowserFragment,
    private val id: Int,
) : Function1<Any, Unit> {

    /**
     * Reached only through the Function1 entry point for list ids; the hot search goes straight to
     * the fragment.
     */
    fun onItemSelected(hotSearch: HotSearch) {
        fragment.openHotSearch(hotSearch)
    }

    /**
     * The URL branches differ in the third argument passed to DateConverter.convert. Id 1 and any
     * unmatched id both pass 5 and so act alike: for example, id 30 opens the same URL as id 1 and
     * shows the bottom bar. Id 12 opens its URL without showing the bar.
     */
    fun invoke(view: View) {
        when (id) {
            1 -> {
                val timestamp = fragment.timestamp
                val converted = DateConverter.convert(BrowserFragment.dateConverter, timestamp, 5)
                fragment.openUrl(converted, true)
                val bottomBar = fragment.getBottomBar()
                bottomBar.setVisible(true)
            }
            0, 19 -> {
                val requireContext = fragment.requireContext()
                ActivityLauncher.launch(1, requireContext)
            }
            12 -> {
                val timestamp = fragment.timestamp
                val converted = DateConverter.convert(BrowserFragment.dateConverter, timestamp, 0)
                fragment.openUrl(converted, true)
            }
            20 -> {
                val timestamp = fragment.timestamp
                val converted = DateConverter.convert(BrowserFragment.dateConverter, timestamp, 1)
                fragment.openUrl(converted, true)
                val bottomBar = fragment.getBottomBar()
                bottomBar.setVisible(true)
            }
            21 -> {
                val requireContext2 = fragment.requireContext()
                // The explanation dialog is shown before the permission request starts and is also
                // kept in the fragment's cameraDialog field.
                val loadingDialog = kotlin.jvm.internal.l_2.l(requireContext2, "相机权限", "获取相机权限是为了实现扫一扫功能")
                fragment.cameraDialog = loadingDialog
                val dialog = loadingDialog
                dialog.show()
                val permissionBuilder = com.bumptech.glide.k_2(fragment).L(
                    "android.permission.CAMERA",
                )
                permissionBuilder.rationaleCallback = androidx.compose.ui.graphics.colorspace.a_2(14)
                // The result of the camera permission request goes to CameraPermissionCallback
                // built on this fragment.
                permissionBuilder.request(CameraPermissionCallback(fragment))
            }
            22 -> {
                val delegate = fragment.browserDelegate
                // The cast throws ClassCastException if browserDelegate is not a BrowserActivity;
                // ids 22 and 23 differ only in the fullscreen flag.
                val browserActivity = delegate as BrowserActivity
                browserActivity.setFullscreen(true)
            }
            23 -> {
                val delegate = fragment.browserDelegate
                val browserActivity = delegate as BrowserActivity
                browserActivity.setFullscreen(false)
            }
            24 -> {
                // The scan starts only when there is a connection; otherwise the user sees a toast
                // and nothing else runs.
                val isConnected = NetworkUtil.isConnected()
                if (isConnected) {
                    fragment.startScan()
                } else {
                    CurrentProcess.showToast(fragment, "网络不给力")
                }
            }
            25 -> {
                fragment.openHistory()
            }
            26, 27 -> {
                val timestamp = fragment.timestamp
                val converted = DateConverter.convert(BrowserFragment.dateConverter, timestamp, 4)
                fragment.openUrl(converted, true)
                val bottomBar = fragment.getBottomBar()
                bottomBar.setVisible(true)
            }
            else -> {
                val timestamp = fragment.timestamp
                val converted = DateConverter.convert(BrowserFragment.dateConverter, timestamp, 5)
                fragment.openUrl(converted, true)
                val bottomBar = fragment.getBottomBar()
                bottomBar.setVisible(true)
            }
        }
    }

    /**
     * The payload type depends on id, so an instance built with a list id must receive a HotSearch
     * and any other must receive a View, or the cast throws ClassCastException.
     */
    override fun invoke(p0: Any) {
        when (id) {
            1 -> { invoke(p0 as View) }
            0 -> { invoke(p0 as View) }
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18 -> { onItemSelected(p0 as HotSearch) }
            19 -> { invoke(p0 as View) }
            20 -> { invoke(p0 as View) }
            21 -> { invoke(p0 as View) }
            22 -> { invoke(p0 as View) }
            23 -> { invoke(p0 as View) }
            24 -> { invoke(p0 as View) }
            25 -> { invoke(p0 as View) }
            26, 27 -> { invoke(p0 as View) }
            12 -> { invoke(p0 as View) }
            else -> { invoke(p0 as View) }
        }
    }
}
