/*
 * Passes each result the shortcut flow emits to linkShortCutNewLoadSuspend; one load finishes
 * before the next emission is handled.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment

suspend fun linkShortCutNewCollectSuspend(fragment: LinkShortCutNewFragment) {
    fragment.apply {
        viewModel.value.shortCuts.collect(
        ) {
            // load
            linkShortCutNewLoadSuspend(fragment, it)
        }
    }

}
