/*
 * Handles clicks on the custom search engine screen: kind 0 closes the activity, and every other
 * kind calls CurrentProcess.startWithTitle with the title "添加".
 */
package app.search.actions

import android.view.View
import com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineActivity
import util.CurrentProcess

class CustomEngineClickListener(
    private val activity: CustomSearchEngineActivity,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(item: View) {
        when (kind) {
            0 -> activity.finish()
            else -> CurrentProcess.startWithTitle(activity, "添加")
        }
    }
}
