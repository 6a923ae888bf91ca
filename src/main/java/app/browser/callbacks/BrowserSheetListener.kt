/*
 * Handles callbacks from the browser's bottom sheets, and the mode fixed at construction picks the
 * behaviour. Modes 0 and 1 come from a list sheet and receive the sheet and the picked index. Mode
 * 0 stores a limit preference and mode 1 sets the image mode. Any other mode comes from a checkbox
 * sheet and clears the browser data named by each checked item's tag. Both arguments are untyped,
 * so each branch casts them, and a caller passing the wrong types fails with ClassCastException.
 */
package app.browser.callbacks

import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.viewModelScope
import app.dialog.click.CheckboxItem
import app.browser.util.showToast
import com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.jsddx.cfspeedbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import kotlinx.coroutines.launch

class BrowserSheetListener(
    private val activity: BrowserActivity,
    private val mode: Int,
) : (Any?, Any?) -> Unit {
    /**
     * This is only reached for modes 0 and 1, so the else branch here always means mode 1.
     */
    private fun onItemSelected(sheet: QMUIBottomSheet, index: Int) {
        when (mode) {
            0 -> {
                val viewModel = activity.browserViewModel
                // The save runs in a launched coroutine, so the sheet below is dismissed without
                // waiting for the save to finish.
                viewModel.viewModelScope.launch {
                    viewModel.saveLimitPreference(index)
                }
                sheet.dismiss()
            }

            else -> {
                activity.browserViewModel.setImageMode(index)
                activity.showToast("已开启无图模式")
                sheet.dismiss()
            }
        }
    }

    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0, 1 -> onItemSelected(first as QMUIBottomSheet, (second as Number).toInt())

            else -> {
                val dialog = first as CheckboxBottomSheet
                val items = second as List<*>
                // An empty selection only shows a warning and leaves the sheet open, so the user
                // can tick items and confirm again.
                if (items.isEmpty()) {
                    activity.showToast("请选择清理项")
                } else {
                    // Run the clean-up for every checked item
                    for (item in items) {
                        // Tags are matched against menu ids, and an item whose tag matches none of
                        // them is skipped silently.
                        when ((item as CheckboxItem).tag) {
                            R.id.action_clear_history -> {
                                val viewModel = activity.browserViewModel
                                viewModel.viewModelScope.launch {
                                    viewModel.clearHistory()
                                }
                            }

                            R.id.action_clear_storage -> {
                                WebStorage.getInstance().deleteAllData()
                            }

                            R.id.action_clear_account -> {
                                WebViewDatabase.getInstance(activity).clearHttpAuthUsernamePassword()
                                WebViewDatabase.getInstance(activity).clearUsernamePassword()
                            }

                            R.id.action_clear_cookie -> {
                                CookieManager.getInstance().removeAllCookies(null)
                            }

                            R.id.action_clear_form -> {
                                WebViewDatabase.getInstance(activity).clearFormData()
                                val viewModel = activity.browserViewModel
                                viewModel.viewModelScope.launch {
                                    viewModel.clearFormRecords()
                                }
                            }

                            R.id.action_clear_geo_permission -> {
                                GeolocationPermissions.getInstance().clearAll()
                            }
                        }
                    }
                    // This shows right after the loop, while the history and form-record
                    // coroutines may still be running.
                    activity.showToast("已清除")
                    dialog.dismiss()
                }
            }
        }
    }
}
