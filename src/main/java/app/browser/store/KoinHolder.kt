package app.browser.store

import app.bookmark.BookmarkRepository
import app.history.HistoryRepository
import app.setting.flow.UserAgentSource
import app.source.KoinHolderSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The stores DefaultDataInitializer seeds through, each resolved from Koin on first use: the
 * search-engine and user-agent stores and the favorites and history repositories.
 */
class KoinHolder : KoinComponent {
    /**
     * inject() resolves nothing until a value is first read, so a missing Koin definition fails at
     * first use, not on construction.
     */
    val searchHistoryLazy: Lazy<KoinHolderSource> = inject()
    val userAgentLazy: Lazy<UserAgentSource> = inject()
    val favoritesLazy: Lazy<BookmarkRepository> = inject()
    val historyLazy: Lazy<HistoryRepository> = inject()
}
