/*
 * Both modes run the callback first and then dismiss, so the callback always runs while the login
 * confirm dialog is still showing.
 */
package app.dialog.click

import android.view.View
import com.welveno.android.rocketbrowser.dialog.LoginConfirmDialog

class LoginConfirmClickListener(private val callback: () -> Unit, private val dialog: LoginConfirmDialog, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                this.callback()
                this.dialog.dismiss()
            }
            else -> {
                this.callback()
                this.dialog.dismiss()
            }
        }
    }
}
