package app.webview

import app.search.store.SearchEngineDao
import com.welveno.android.repository.db.CacheDatabase
import org.koin.core.component.KoinComponent

/**
 * Resolves one dependency, chosen by id, from the holder's Koin instance; used as the initializer
 * of a synchronized lazy. Ids 23 and 24 are SearchEngineRepository's search-engine DAO and
 * database.
 */
class KoinLazyInitializer(
    private val holder: KoinComponent,
    private val id: Int,
) : () -> Any {
    /**
     * Any other id, 25 to 29 included, throws, so a lazy built on such an id fails on every
     * access.
     */
    override fun invoke(): Any = when (id) {
        23 -> holder.getKoin().get<SearchEngineDao>()
        24 -> holder.getKoin().get<CacheDatabase>()
        // Ids 25 to 29 (LazyDependencyHolder) name types not known yet.
        else -> throw IllegalArgumentException("No Koin dependency with id $id")
    }
}
