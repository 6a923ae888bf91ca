package app.webview

import app.bookmark.BookmarkRepository
import app.di2.ServiceLocator
import app.history.HistoryRepository
import app.prefs.LoginSourceProvider
import app.prefs.UserDataStore
import app.setting.flow.SettingsFlowProvider
import app.shortcut2.ShortCutRepository
import app.source.KoinHolderSource
import com.welveno.android.repository.network.ResultFlowTransformer
import com.welveno.android.repository.network.api.service.LoginService

/**
 * Koin lookup behind ServiceLocator's lazies, chosen by id (3 to 11, in the order of its fields).
 */
class ServiceInitializer(
    private val holder: ServiceLocator,
    private val id: Int,
) : () -> Any? {
    /**
     * Ids below 3 or above 11 throw. Each lazy's id must match its field's position, so moving a
     * field means renumbering here.
     */
    override fun invoke(): Any? = when (id) {
        3 -> holder.getKoin().get<LoginService>()
        4 -> holder.getKoin().get<LoginSourceProvider>()
        5 -> holder.getKoin().get<ResultFlowTransformer>()
        // Account: the signed-in user's data store.
        6 -> holder.getKoin().get<UserDataStore>()
        // This is the same store that KoinHostLookup resolves for id 0.
        7 -> holder.getKoin().get<SettingsFlowProvider>()
        8 -> holder.getKoin().get<BookmarkRepository>()
        9 -> holder.getKoin().get<HistoryRepository>()
        // Search: the search-engine store, under its Koin type.
        10 -> holder.getKoin().get<KoinHolderSource>()
        11 -> holder.getKoin().get<ShortCutRepository>()
        else -> throw IllegalArgumentException("No service for id $id")
    }
}
