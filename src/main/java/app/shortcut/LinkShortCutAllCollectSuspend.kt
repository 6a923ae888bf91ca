/*
 * Collects the view model's shortcut flow with the collector that decorator builds for this
 * fragment.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutAllFragment

suspend fun linkShortCutAllCollectSuspend(fragment: LinkShortCutAllFragment) {
    fragment.apply {
        viewModel.shortCuts.collect(
            decorator(this))
    }
}
