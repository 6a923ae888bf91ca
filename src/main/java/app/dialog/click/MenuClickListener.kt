/*
 * Handles taps on the menu bottom sheet. Modes 0 and 1 pass the sheet and its flag to the hosting
 * BrowserActivity's onMenuToggle. Modes 3 and above dismiss the sheet and open SettingActivity.
 * Each of these paths does nothing when the host or context is null.
 */
package app.dialog.click

import android.content.Intent
import android.view.View
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity

class MenuClickListener(private val sheet: MenuBottomSheet, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val host = this.sheet.host
                // The host is cast to BrowserActivity, so a host of any other type makes the cast
                // throw.
                if (host != null) {
                    (host as BrowserActivity).onMenuToggle(this.sheet, this.sheet.flag)
                }
            }
            1 -> {
                val host = this.sheet.host
                if (host != null) {
                    (host as BrowserActivity).onMenuToggle(this.sheet, this.sheet.flag)
                }
            }
            2 -> {
                val context = this.sheet.contextHost
            }
            else -> {
                val context = this.sheet.contextHost
                if (context != null) {
                    // This cast smart-casts context to BrowserActivity for the calls below.
                    context as BrowserActivity
                    // The sheet is dismissed before the settings screen is started.
                    this.sheet.dismiss()
                    context.startActivity(Intent(context, SettingActivity::class.java))
                }
            }
        }
    }
}
