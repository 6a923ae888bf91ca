package app.shortcut

import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import model.Bookmark
import model.HistoryItem

/** Adds the platform shortcut with this id to the home grid. */
suspend fun ShortCutViewModel.addShortCut(id: Int): Result<Any?> =
    getShortCutRepository().addShortCut(id)

/** Adds a bookmark to the home grid under its title and url. */
suspend fun ShortCutViewModel.addShortCut(bookmark: Bookmark): Result<Any?> =
    getShortCutRepository().addCustomShortCut(bookmark.title, bookmark.url.orEmpty(), bookmark.icon)

/** Adds a visited page to the home grid under its title and url. */
suspend fun ShortCutViewModel.addShortCut(item: HistoryItem): Result<Any?> =
    getShortCutRepository().addCustomShortCut(item.title, item.url, item.icon)
