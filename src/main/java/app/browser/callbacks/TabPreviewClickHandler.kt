/*
 * Handles clicks in the tab preview screen, with one action per instance chosen by id. The
 * Function1 entry point sends id 4 to a style-saving path that takes a Number, and every other id
 * to the View path. Id 5 opens a style dialog whose three options each get an id-4 instance of
 * this class with index 0, 1 or 2. Picking an option stores that index under the fragment's
 * prefKey and refreshes the fragment. Other ids close all tabs, toggle or switch on edit mode,
 * clear the search text, or hide the preview, then go back.
 */
package app.browser.callbacks

import android.view.LayoutInflater
import android.view.View
import util.CurrentProcess
import extensions.onClick
import app.dialog.click.CustomDialogChoiceClickListener
import app.dialog.click.CustomDialogCloseClickListener
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.jsddx.cfspeedbrowser.R
import unnamed.ServiceProvider

/** TabPreviewFragment 的点击回调，[id] 决定执行的动作；4 接收选中的列表样式。 */
class TabPreviewClickHandler(
    private val fragment: TabPreviewFragment,
    private val id: Int,
) : Function1<Any?, Unit> {

    /**
     * Ids other than 0 to 3 and 5 fall to the else branch, which can only switch edit mode on.
     */
    fun invoke(view: View) {
        when (id) {
            0 -> { val tabController = fragment.tabController
                    tabController as BrowserActivity
                    val fragmentManager = tabController.supportFragmentManager
                    // All tab fragments are removed in one transaction, and each thumbnail is
                    // recycled and its reference cleared, so nothing keeps using it afterwards.
                    val transaction = fragmentManager.beginTransaction()
                    val tabViewModel = tabController.getTabViewModel()
                    val history = tabViewModel.history
                    var element: Any?
                    val iterator: MutableIterator<Any?>

                            iterator = history.iterator()
                            while (iterator.hasNext()) {
                                element = iterator.next()
                                val fragment = element as BrowserFragment
                                transaction.remove(fragment)
                                val thumbnail = fragment.thumbnail
                                if (thumbnail != null) {
                                    thumbnail.recycle()
                                }
                                fragment.thumbnail = null
                            }
                    // Commits synchronously, allowing state loss, so the fragments are gone before
                    // the history list that held them is cleared and before back is pressed.
                    transaction.commitNowAllowingStateLoss()
                    val tabViewModel2 = tabController.getTabViewModel()
                    val history2 = tabViewModel2.history
                    val empty = history2.isEmpty()
                    // The reset runs only when history still has entries: the list is cleared, the
                    // current index is set to -1 and the tabs are refreshed.
                    if (!empty) {
                        history2.clear()
                        tabViewModel2.setCurrentIndex(-1)
                        tabViewModel2.refreshTabs()
                    }
                    tabController.onBackPressed()
            }
            1 -> {
                val viewModel = fragment.browserViewModel.value as BrowserViewModel
                // The old mode is read before toggling, so the toast reports the new state: if
                // edit mode was on, it is switched off and the closing message shows.
                val editMode = viewModel.isEditMode()
                val viewModel2 = fragment.browserViewModel.value as BrowserViewModel
                viewModel2.setEditMode(!editMode)
                if (editMode) CurrentProcess.toast(fragment, "已关闭无痕浏览") else CurrentProcess.toast(fragment, "已开启无痕浏览")
            }
            2 -> {
                val tabController = fragment.tabController as BrowserActivity
                tabController.setSearchText("")
                val tabController2 = fragment.tabController as BrowserActivity
                tabController2.onBackPressed()
            }
            3 -> {
                fragment.hidePreview()
                val tabController = fragment.tabController as BrowserActivity
                tabController.onBackPressed()
            }
            5 -> {
                val requireActivity = fragment.requireActivity()
                val str = fragment.prefKey
                // The stored style defaults to 1 when prefKey has no value.
                val intValue = MMKVUtil.get(str, 1) as Int
                val onStyleSelected = TabPreviewClickHandler(fragment, 4)
                val closeAction = ServiceProvider.unitTaskA as () -> Unit
                val dialog = CustomDialog(requireActivity)
                val from = LayoutInflater.from(requireActivity)
                val view = from.inflate(R.layout.dialog_change_item_style, null)
                val optionOne = view.findViewById<View>(R.id.option_1)
                val optionTwo = view.findViewById<View>(R.id.option_2)
                val optionThree = view.findViewById<View>(R.id.option_3)
                val cancelView = view.findViewById<View>(R.id.must_cancel_any)
                // A stored 0 selects option one and a 2 selects option three. Every other value,
                // including the default 1 or a stray 7, selects option two, which is the option
                // that saves 1.
                if (intValue == 0) {
                    optionOne.setSelected(true)
                    optionTwo.setSelected(false)
                    optionThree.setSelected(false)
                } else {
                    if (intValue == 2) {
                        optionOne.setSelected(false)
                        optionTwo.setSelected(false)
                        optionThree.setSelected(true)
                    } else {
                        optionOne.setSelected(false)
                        optionTwo.setSelected(true)
                        optionThree.setSelected(false)
                    }
                }
                // Each option passes its index and the id-4 handler to
                // CustomDialogChoiceClickListener, so choosing option three saves 2; cancel gets
                // ServiceProvider.unitTaskA instead.
                if (optionOne != null) {
                    optionOne.onClick(CustomDialogChoiceClickListener(dialog, onStyleSelected, 0))
                }
                if (optionTwo != null) {
                    optionTwo.onClick(CustomDialogChoiceClickListener(dialog, onStyleSelected, 1))
                }
                if (optionThree != null) {
                    optionThree.onClick(CustomDialogChoiceClickListener(dialog, onStyleSelected, 2))
                }
                if (cancelView != null) {
                    cancelView.onClick(CustomDialogCloseClickListener(dialog, closeAction, 0))
                }
                // Back can dismiss the dialog, but a touch outside it cannot.
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(view)
                // Skipping show for a finishing activity avoids attaching a dialog window to an
                // activity that is going away.
                val isFinishing = requireActivity.isFinishing
                if (!isFinishing) {
                    dialog.show()
                }
            }
            else -> {
                val viewModel = fragment.browserViewModel.value as BrowserViewModel
                // Unlike id 1, this branch only turns edit mode on; when it is already on, nothing
                // happens and no toast shows.
                if (!viewModel.isEditMode()) {
                    val viewModel2 = fragment.browserViewModel.value as BrowserViewModel
                    viewModel2.setEditMode(true)
                    CurrentProcess.toast(fragment, "已开启无痕浏览")
                }
            }
        }
    }

    /**
     * Id 4 expects a Number and converts it to Int before saving it under prefKey and refreshing.
     * Any other id casts to View and throws ClassCastException for another payload type.
     */
    override fun invoke(p0: Any?) {
        when (id) {
            0 -> { invoke(p0 as View) }
            1 -> { invoke(p0 as View) }
            2 -> { invoke(p0 as View) }
            3 -> { invoke(p0 as View) }
            4 -> {
                val intValue = (p0 as Number).toInt()
                MMKVUtil.save(fragment.prefKey, intValue)
                fragment.refresh()
            }
            else -> { invoke(p0 as View) }
        }
    }
}
