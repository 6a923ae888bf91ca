package app.browser.store

import app.search.store.UserAgentDao
import com.welveno.android.repository.db.CacheDatabase
import org.koin.core.component.KoinComponent

/**
 * The Koin lookups behind UserAgentRepository's lazies: id 0 resolves the user-agent DAO, id 1 the
 * app's database.
 */
class UserAgentRepositoryInitializer(
    private val holder: KoinComponent,
    private val id: Int,
) : () -> Any {
    /**
     * Every call does a fresh Koin lookup; an id other than 0 or 1 throws
     * IllegalArgumentException.
     */
    override fun invoke(): Any = when (id) {
        0 -> holder.getKoin().get<UserAgentDao>()
        1 -> holder.getKoin().get<CacheDatabase>()
        else -> throw IllegalArgumentException("No user-agent dependency with id $id")
    }
}
