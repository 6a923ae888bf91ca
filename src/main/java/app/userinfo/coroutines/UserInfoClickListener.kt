/*
 * Routes taps on the user-info screen by action id. The ids open a date picker, a logout or
 * deregister confirmation, or a bottom sheet for picking sex, or finish the screen. Taps on the
 * sheet's items come back into this same class with id 4. Each confirmation hands a UserInfoAction
 * to MessageConfirmDialog as its callback. Any unmatched id, such as 6, opens the deregister
 * confirmation.
 */
package app.userinfo.coroutines

import android.app.DatePickerDialog
import androidx.activity.result.SheetItemClickListener
import app.dialog.click.BottomSheetDismissListener
import app.dialog.click.SearchEngineDialogs
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder
import extensions.onClick

class UserInfoClickListener(
    private val activity: UserInfoActivity,
    private val actionId: Int
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (actionId) {
            0 -> activity.finish()
            7 -> {
                val dialog = DatePickerDialog(activity)
                dialog.setOnDateSetListener(UserInfoDateSetListener(activity))
                dialog.show()
            }
            // 处理退出登录按钮
            8 -> {
                val logoutDialog =
                    MessageConfirmDialog(activity, UserInfoAction(activity, UserInfoAction.LOGOUT))
                logoutDialog.title = "退出登录"
                logoutDialog.message = "确定要退出登录吗？退出登录后将无法使用相关服务"
                logoutDialog.showDialog()
            }
            5 -> {
                val binding = SearchEngineDialogs.inflateCancelBinding(activity)
                val builder = BottomListSheetBuilder(activity, false)
                builder.setSkinManager(QMUISkinManager.defaultInstance(activity))
                builder.addItem("男")
                builder.addItem("女")
                builder.setAddCancelBtn(true)
                // The radius is 16 scaled by screen density and truncated; for example, density
                // 2.75 gives 44 px.
                builder.setRadius((16 * activity.resources.displayMetrics.density).toInt())
                builder.setGravityCenter(true)
                builder.addContentFooterView(binding.root)
                // Item taps go to a new listener with id 4, so the selected index reaches
                // onGenderSelected. The order of adding 男 then 女 fixes which index means which.
                builder.setOnSheetItemClickListener(SheetItemClickListener(UserInfoClickListener(activity, 4), 16))
                val sheet = builder.build()
                // The footer's cancel button dismisses the sheet built above.
                binding.btnCancel.onClick(BottomSheetDismissListener(sheet, 1))
                sheet.show()
            }
            // 性别选择回调，参数为选中项下标
            4 -> UserInfoActivity.onGenderSelected(activity, (it as Number).toInt())
            else -> {
                val logoutDialog = MessageConfirmDialog(
                    activity,
                    UserInfoAction(activity, UserInfoAction.DEREGISTERACCOUNT)
                )
                logoutDialog.title = "账号注销"
                logoutDialog.message = "是否确认注销账号？注销后您在浏览器的相关数据将全部清空！"
                logoutDialog.showDialog()

            }
        }
    }
}
