/*
 * Runs one browser-fragment action chosen by mode and returns the result of that branch's last
 * call. Mode 0 creates an ActivityController for the host activity. Mode 6 launches the code
 * scanner through the fragment's result launcher. Every other mode opens a page built from the
 * fragment's page arguments and then marks the page controller active.
 */
package app.browser.callbacks

import android.content.Intent
import app.browser.ui.ActivityController
import com.welveno.android.rocketbrowser.ui.CodeScanActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

class BrowserTabActionHandler(
    private val fragment: BrowserFragment,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                with(fragment.requireActivity()) { ActivityController(this) }
            }

            1 -> {
                // Modes 1 and 4 open the same page type 5, while modes 2 and 5 and any unlisted
                // mode open type 4.
                fragment.openPage(BrowserFragment.buildPage(fragment.pageArgs, 5), true)
                fragment.pageController.setActive(true)
            }

            2 -> {
                fragment.openPage(BrowserFragment.buildPage(fragment.pageArgs, 4), true)
                fragment.pageController.setActive(true)
            }

            3 -> {
                // Mode 3 is the only branch that builds page type 1.
                fragment.openPage(BrowserFragment.buildPage(fragment.pageArgs, 1), true)
                fragment.pageController.setActive(true)
            }

            4 -> {
                fragment.openPage(BrowserFragment.buildPage(fragment.pageArgs, 5), true)
                fragment.pageController.setActive(true)
            }

            5 -> {
                fragment.openPage(BrowserFragment.buildPage(fragment.pageArgs, 4), true)
                fragment.pageController.setActive(true)
            }

            6 -> {
                fragment.scanLauncher.launch(
                    Intent(
                        fragment.requireContext(),
                        CodeScanActivity::class.java
                    )
                )
            }

            else -> {
                fragment.openPage(BrowserFragment.buildPage(fragment.pageArgs, 4), true)
                fragment.pageController.setActive(true)
            }
        }
    }
}
