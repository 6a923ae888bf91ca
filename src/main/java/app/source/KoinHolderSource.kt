package app.source

/**
 * Koin type of the search-engine store (SearchEngineRepository); users cast the value back to the
 * repository.
 */
interface KoinHolderSource
