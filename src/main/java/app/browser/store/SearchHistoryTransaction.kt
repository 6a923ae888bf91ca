package app.browser.store

/**
 * The transaction block that rewrites the default search engines and restores the preferred one
 * (see [load]).
 */
class SearchHistoryTransaction(
    private val repository: SearchEngineRepository,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Each invocation calls load again; nothing is kept between calls.
        repository.load()
    }
}
