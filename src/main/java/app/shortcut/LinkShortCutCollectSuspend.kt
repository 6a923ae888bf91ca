package app.shortcut

import explorer.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutFragment

suspend fun linkShortCutCollectSuspend(fragment: LinkShortCutFragment) {
    fragment.apply {
        // Same collection as the all-shortcuts screen, bound to this fragment's decorator.
        ExplorerRootResolver.collect(viewModel.shortCuts,
            decorator(this))
    }
}
