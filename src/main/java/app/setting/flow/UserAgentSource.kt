package app.setting.flow

/**
 * Koin type of the user-agent store (UserAgentRepository); users cast the value back to the
 * repository.
 */
interface UserAgentSource
