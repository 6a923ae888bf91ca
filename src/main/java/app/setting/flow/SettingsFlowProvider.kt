package app.setting.flow

/**
 * Koin type of the browser settings store (BrowserSettingsRepository); users cast the value back
 * to the repository.
 */
interface SettingsFlowProvider
