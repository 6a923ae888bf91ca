package medialist

import app.bookmark.BookmarkRepository
import com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import download.DownloadRepository
import app.history.HistoryRepository
import login.LoginRepository
import app.media2.MediaDefaults
import org.koin.core.component.KoinComponent
import app.rank.RankRepository
import settings.SettingsRepository
import shortcut.ShortcutIconRepository
import shortcut.ShortcutRepository
import state.AppStateHolder

/**
 * Resolves the dependency selected by [kind] from the root scope of [component]'s Koin.
 */
class KoinServiceProvider(private val component: KoinComponent, private val kind: Int) : () -> Any? {
    /**
     * Several kinds resolve the same type; e.g. 0 to 2 all give MediaDefaults and 3 and 12 both
     * give BookmarkRepository. Unknown kinds fall back to DownloadRepository rather than failing,
     * so a wrong kind silently yields a repository.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> component.getKoin().get<MediaDefaults>()
            1 -> component.getKoin().get<MediaDefaults>()
            2 -> component.getKoin().get<MediaDefaults>()
            3 -> component.getKoin().get<BookmarkRepository>()
            4 -> component.getKoin().get<HistoryRepository>()
            5 -> component.getKoin().get<DownloadRepository>()
            6 -> component.getKoin().get<SettingsRepository>()
            7 -> component.getKoin().get<CustomSearchEngineViewModel>()
            8 -> component.getKoin().get<RankRepository>()
            9 -> component.getKoin().get<ShortcutRepository>()
            10 -> component.getKoin().get<ShortcutIconRepository>()
            11 -> component.getKoin().get<LoginRepository>()
            12 -> component.getKoin().get<BookmarkRepository>()
            13 -> component.getKoin().get<HistoryRepository>()
            14 -> component.getKoin().get<AppStateHolder>()
            15 -> component.getKoin().get<SettingsRepository>()
            16 -> component.getKoin().get<IWXAPI>()
            17 -> component.getKoin().get<IWXAPI>()
            else -> component.getKoin().get<DownloadRepository>()
        }
    }
}
