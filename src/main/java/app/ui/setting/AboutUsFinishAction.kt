/*
 * A view click callback that finishes the given AboutUsActivity, ignoring the clicked view.
 */
package app.ui.setting

import android.view.View

import com.welveno.android.rocketbrowser.ui.setting.AboutUsActivity

class AboutUsFinishAction(
    private val activity: AboutUsActivity,
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.finish()
    }
}
