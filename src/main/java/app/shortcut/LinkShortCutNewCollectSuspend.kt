package app.shortcut

import explorer.ExplorerRootResolver
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment

suspend fun linkShortCutNewCollectSuspend(fragment: LinkShortCutNewFragment) {
    fragment.apply {
        // Every emitted result, Success or Error, is handed to the loader in order.
        ExplorerRootResolver.collect(viewModel.shortCuts
        ) {
            // load
            linkShortCutNewLoadSuspend(fragment, it)
        }
    }

}
