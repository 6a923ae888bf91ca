package app.browser.store

import android.content.Context
import app.bookmark.BookmarkRepository
import app.di2.ServiceLocator
import app.history.HistoryRepository
import app.media2.MediaDefaults
import app.prefs.LoginSourceProvider
import app.data.DeviceIdProvider
import app.rank.RankRepository
import app.search.store.UserAgentDao
import app.setting.flow.SettingsFlowProvider
import app.setting.flow.UserAgentSource
import app.shortcut2.ShortCutRepository
import app.webview.KoinHost
import com.welveno.android.repository.db.CacheDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent

// Resolves one Koin dependency, chosen by id, from the holder's Koin instance.
class KoinDependencyProvider(
    private val holder: KoinComponent,
    private val id: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Each id maps to one fixed type, and ids must stay stable for callers. Several ids resolve
     * the same type: 6, 12 and 16; 3, 14 and 17; 20 and 23; 25 through 28. The else branch also
     * answers 29 and any other id, including negatives, so an unknown id still resolves
     * MediaDefaults instead of failing. Whether two calls return the same object depends on
     * how Koin defines that type.
     */
    override fun invoke(): Any? = when (id) {
        0 -> holder.getKoin().get<UserAgentDao>()
        1 -> holder.getKoin().get<CacheDatabase>()
        2 -> holder.getKoin().get<Context>()
        3 -> holder.getKoin().get<DeviceIdProvider>()
        4 -> holder.getKoin().get<HistoryRepository>()
        5 -> holder.getKoin().get<ServiceLocator>()
        6 -> holder.getKoin().get<SettingsFlowProvider>()
        7 -> holder.getKoin().get<ShortCutRepository>()
        8 -> holder.getKoin().get<kotlinx.coroutines.CoroutineScope>()
        9 -> holder.getKoin().get<HistoryRepository>()
        10 -> holder.getKoin().get<RankRepository>()
        11 -> holder.getKoin().get<MediaDefaults>()
        12 -> holder.getKoin().get<SettingsFlowProvider>()
        13 -> holder.getKoin().get<kotlinx.coroutines.CoroutineScope>()
        14 -> holder.getKoin().get<DeviceIdProvider>()
        15 -> holder.getKoin().get<UserAgentSource>()
        16 -> holder.getKoin().get<SettingsFlowProvider>()
        17 -> holder.getKoin().get<DeviceIdProvider>()
        18 -> holder.getKoin().get<RankRepository>()
        19 -> holder.getKoin().get<HistoryRepository>()
        20 -> holder.getKoin().get<BookmarkRepository>()
        21 -> holder.getKoin().get<KoinHost>()
        22 -> holder.getKoin().get<LoginSourceProvider>()
        23 -> holder.getKoin().get<BookmarkRepository>()
        24 -> holder.getKoin().get<ShortCutRepository>()
        25 -> holder.getKoin().get<MediaDefaults>()
        26 -> holder.getKoin().get<MediaDefaults>()
        27 -> holder.getKoin().get<MediaDefaults>()
        28 -> holder.getKoin().get<MediaDefaults>()
        else -> holder.getKoin().get<MediaDefaults>()
    }
}
