package app.webview

import app.setting.flow.SettingsFlowProvider

/**
 * Koin lookup behind KoinHost.koinLazy, chosen by id: id 0 (the only one used) is the browser
 * settings store, which callers cast back to BrowserSettingsRepository.
 */
class KoinHostLookup(
    private val host: KoinHost,
    private val id: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        // Each call asks Koin again; any id other than 0 throws IllegalArgumentException.
        0 -> host.getKoin().get<SettingsFlowProvider>()
        else -> throw IllegalArgumentException("No dependency for id $id")
    }
}
