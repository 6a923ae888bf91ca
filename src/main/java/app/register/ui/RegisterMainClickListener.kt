/*
 * Handles a click according to the mobileRegister code: 1 starts phone registration, 2 toggles the
 * agreement checkbox, and any other value starts WeChat login. Both login paths need the agreement
 * box checked. If it is not, a LoginConfirmDialog is shown, and its callback checks the box and
 * then starts the same flow.
 */
package app.register.ui

import android.view.View
import com.welveno.android.rocketbrowser.dialog.LoginConfirmDialog
import com.welveno.android.rocketbrowser.ui.register.RegisterMainFragment

class RegisterMainClickListener(
    val toRegisterMain: RegisterMainFragment,
    val mobileRegister: Int
) : (View) -> Unit {
    override fun invoke(type: View) {
        when(mobileRegister) {
            1 -> {
                if (toRegisterMain.binding.agreementCheckBox.isChecked) {
                    toRegisterMain.viewModel.value.startPhoneRegister()
                } else {
                    // On confirmation the box is checked first, so the next click skips the
                    // dialog.
                    LoginConfirmDialog(toRegisterMain.requireContext()) {
                        toRegisterMain.binding.agreementCheckBox.isChecked = true
                        toRegisterMain.viewModel.value.startPhoneRegister()
                    }.show()
                }
            }
            2 -> {
                // Code 2 starts no flow.
                toRegisterMain.binding.agreementCheckBox.toggle()
            }
            else -> {
                if (toRegisterMain.binding.agreementCheckBox.isChecked) {
                    toRegisterMain.viewModel.value.startWeChatLogin()
                } else {
                    LoginConfirmDialog(toRegisterMain.requireContext()) {
                        toRegisterMain.binding.agreementCheckBox.isChecked = true
                        toRegisterMain.viewModel.value.startWeChatLogin()
                    }.show()
                }
            }
        }
    }
}
