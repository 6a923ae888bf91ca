package app.browser.store

import androidx.room.CoroutinesRoom
import app.search.store.SetPreferredByIdCallable
import app.search.store.SetPreferredCallable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Clears the preferred user agent, then marks the one with the given id as preferred.
internal suspend fun UserAgentRepository.setPreferredUserAgent(id: Int) {
    val clearDao = this.getUserAgentDao()
    CoroutinesRoom.execute(
        clearDao.database,
        true,
        SetPreferredCallable(1, clearDao)
    )
    // The set runs only after the clear has finished, in its own transaction. If no row has this
    // id, no row ends up preferred.
    val setDao = this.getUserAgentDao()
    CoroutinesRoom.execute(
        setDao.database,
        true,
        SetPreferredByIdCallable(id, 1, setDao)
    )
}

/** The transaction block of UserAgentRepository.runInTransaction: makes the agent [id] preferred. */
class CacheWriteContinuation(
    private val repository: UserAgentRepository,
    private val id: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.setPreferredUserAgent(id)
    }
}

/** Kotlin form of [UserAgentRepository.runInTransaction]: suspends until the agent [id] is preferred. */
suspend fun UserAgentRepository.runInTransaction(id: Int) {
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> runInTransaction(id, continuation) }
}
