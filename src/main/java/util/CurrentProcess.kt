package util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/** The app's UI helpers: short tips over a screen, the skin and status-bar switches, the process name. */
object CurrentProcess {
    /**
     * 1.5 s, after which a tip that is still showing closes itself.
     */
    private const val TIP_DURATION = 1500L

    /** Cleared when the scan screen opens. */
    @JvmField
    var active = true

    /**
     * Tips are QMUI dialogs, so they need a live activity window.
     */
    private fun tip(activity: Activity, message: String, iconType: Int, onDismiss: (() -> Unit)?) {
        // A finishing activity gets no tip, and onDismiss is then never called.
        if (activity.isFinishing) return
        val dialog = QMUITipDialog.Builder(activity).setIconType(iconType).setTipWord(message).create()
        // onDismiss runs on any dismissal, whether timed or earlier.
        dialog.setOnDismissListener { onDismiss?.invoke() }
        dialog.show()
        // The isShowing check skips tips that were already closed.
        activity.window.decorView.postDelayed({ if (dialog.isShowing) dialog.dismiss() }, TIP_DURATION)
    }

    private fun tip(fragment: Fragment, message: String, iconType: Int) {
        // A fragment with no activity shows nothing.
        fragment.activity?.let { tip(it, message, iconType, null) }
    }

    @JvmStatic
    fun showToast(activity: Activity, message: String) = tip(activity, message, QMUITipDialog.Builder.ICON_TYPE_NOTHING, null)

    /** The Kotlin default-argument form that Java callers name with the mask of defaulted arguments. */
    @JvmStatic
    fun showToast(activity: Activity, message: String, onDismiss: (() -> Unit)?, defaultMask: Int) =
        tip(activity, message, QMUITipDialog.Builder.ICON_TYPE_NOTHING, onDismiss)

    @JvmStatic
    fun showToast(fragment: Fragment, message: String) = tip(fragment, message, QMUITipDialog.Builder.ICON_TYPE_NOTHING)

    @JvmStatic
    fun toast(fragment: Fragment, message: String) = showToast(fragment, message)

    @JvmStatic
    fun show(activity: Activity, message: String, onDismiss: (() -> Unit)?, defaultMask: Int) =
        showToast(activity, message, onDismiss, defaultMask)

    @JvmStatic
    fun showMessage(activity: Activity, message: String, onDismiss: (() -> Unit)?, defaultMask: Int) =
        showToast(activity, message, onDismiss, defaultMask)

    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) = showToast(fragment, message)

    @JvmStatic
    @JvmOverloads
    fun showSuccess(activity: Activity, message: String, onDismiss: (() -> Unit)? = null) =
        tip(activity, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, onDismiss)

    @JvmStatic
    fun showSuccess(fragment: Fragment, message: String) = tip(fragment, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS)

    @JvmStatic
    fun showError(activity: Activity, message: String) = tip(activity, message, QMUITipDialog.Builder.ICON_TYPE_FAIL, null)

    @JvmStatic
    fun showError(fragment: Fragment, message: String) = tip(fragment, message, QMUITipDialog.Builder.ICON_TYPE_FAIL)

    @JvmStatic
    fun showFailure(fragment: Fragment, message: String) = showError(fragment, message)

    /**
     * resId must name a string resource; getString throws otherwise.
     */
    @JvmStatic
    fun showSuccessToast(activity: Activity, resId: Int) = showSuccess(activity, activity.getString(resId))

    @JvmStatic
    fun showFailureToast(activity: Activity, resId: Int) = showError(activity, activity.getString(resId))

    /** Switches the app's skin (1 = day, 2 = night). */
    @JvmStatic
    fun setNightMode(skin: Int, context: Context) {
        QMUISkinManager.defaultInstance(context).changeSkin(skin)
    }

    /** Night skin: light status-bar icons. */
    @JvmStatic
    fun applyNightMode(activity: Activity) {
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
    }

    /** Day skin: dark status-bar icons. */
    @JvmStatic
    fun applyDayMode(activity: Activity) {
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
    }

    /** The un-skinned preview screen draws under a translucent status bar with light icons. */
    @JvmStatic
    fun setup(activity: Activity) {
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
    }

    /**
     * Application.getProcessName exists only from API 28, so older releases get null.
     */
    @JvmStatic
    fun currentProcessName(): String? =
        if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null

    /** Private browsing on: the window's content is kept out of screenshots and the recents preview. */
    @JvmStatic
    fun enablePrivacy(activity: Activity) {
        // The flag is per window, so each private-mode activity sets it itself.
        activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** The plain tip with an optional callback run once it has gone (the register screen's form). */
    @JvmStatic
    fun showToast(activity: Activity, message: String, onDismiss: (() -> Unit)?) =
        tip(activity, message, QMUITipDialog.Builder.ICON_TYPE_NOTHING, onDismiss)

    /** The failure tip (a null message shows an empty tip), with an optional callback run once it has gone. */
    @JvmStatic
    fun showErrorToast(activity: Activity, message: String?, onDismiss: (() -> Unit)? = null) =
        tip(activity, message ?: "", QMUITipDialog.Builder.ICON_TYPE_FAIL, onDismiss)

    /** Opens the custom search engine screen titled [title] (its add page). */
    @JvmStatic
    fun startWithTitle(activity: Activity, title: String) {
        // Started from an activity, so no new-task flag is needed.
        activity.startActivity(
            android.content.Intent(activity, com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineActivity::class.java)
                .putExtra(com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineActivity.EXTRA_TITLE, title)
        )
    }
}
