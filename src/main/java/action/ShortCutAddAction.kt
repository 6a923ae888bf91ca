package action

import app.shortcut.addShortCut
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

/** Adds the platform shortcut [id] through the page's view model; the caller runs it on IO. */
suspend fun ShortCutAddAction(id: Int, viewModel: ShortCutViewModel): Result<Any?> =
    viewModel.addShortCut(id)

/** The same, for pages that hold their view model lazily. */
suspend fun ShortCutAddAction(id: Int, viewModel: Lazy<ShortCutViewModel>): Result<Any?> =
    ShortCutAddAction(id, viewModel.value)
