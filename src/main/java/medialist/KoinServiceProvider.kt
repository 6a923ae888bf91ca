package medialist

import app.bookmark.BookmarkRepository
import com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.history.HistoryRepository
import app.media2.MediaDefaults
import org.koin.core.component.KoinComponent
import app.rank.RankRepository
import app.shortcut2.ShortCutRepository
import app.setting.flow.SettingsFlowProvider
import login.WeChatApiHolder

/**
 * Resolves the dependency selected by [kind] from the root scope of [component]'s Koin.
 */
class KoinServiceProvider(private val component: KoinComponent, private val kind: Int) : () -> Any? {
    /**
     * Several kinds resolve the same type; e.g. 0 to 2 all give MediaDefaults and 3 and 12 both
     * give BookmarkRepository. Unknown kinds fall back to WeChatApiHolder rather than failing,
     * so a wrong kind silently yields a repository.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> component.getKoin().get<MediaDefaults>()
            1 -> component.getKoin().get<MediaDefaults>()
            2 -> component.getKoin().get<MediaDefaults>()
            3 -> component.getKoin().get<BookmarkRepository>()
            4 -> component.getKoin().get<HistoryRepository>()
            5 -> component.getKoin().get<WeChatApiHolder>()
            6 -> component.getKoin().get<SettingsFlowProvider>()
            7 -> component.getKoin().get<CustomSearchEngineViewModel>()
            8 -> component.getKoin().get<RankRepository>()
            9 -> component.getKoin().get<ShortCutRepository>()
            10 -> component.getKoin().get<ShortCutRepository>()
            11 -> component.getKoin().get<ShortCutRepository>()
            12 -> component.getKoin().get<BookmarkRepository>()
            13 -> component.getKoin().get<HistoryRepository>()
            14 -> component.getKoin().get<SettingsFlowProvider>()
            15 -> component.getKoin().get<SettingsFlowProvider>()
            16 -> component.getKoin().get<IWXAPI>()
            17 -> component.getKoin().get<IWXAPI>()
            else -> component.getKoin().get<WeChatApiHolder>()
        }
    }
}
