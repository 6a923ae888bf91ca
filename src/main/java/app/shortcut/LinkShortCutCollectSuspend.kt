/*
 * Collects the view model's shortcut flow with the collector that decorator builds for this
 * fragment.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment

suspend fun linkShortCutCollectSuspend(fragment: LinkShortCutFragment) {
    fragment.apply {
        viewModel.shortCuts.collect(
            decorator(this))
    }
}
