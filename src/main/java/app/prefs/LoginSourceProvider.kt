package app.prefs

import kotlinx.coroutines.flow.Flow

/**
 * The stored login: its token (read for the "token" request header) and clearing it when the
 * server no longer accepts it.
 */
interface LoginSourceProvider {
    /**
     * Nullable: readers must handle the case where no token is stored.
     */
    val token: Flow<String?>

    suspend fun clear()
}
