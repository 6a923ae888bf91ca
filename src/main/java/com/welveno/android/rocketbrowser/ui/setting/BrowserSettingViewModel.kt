package com.welveno.android.rocketbrowser.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.store.BrowserSettingsRepository
import app.browser.store.UserAgentRepository
import app.browser.store.saveCustomUserAgent
import app.prefs.IndexedFlow
import app.setting.flow.SettingsFlowProvider
import app.setting.flow.UserAgentSource
import app.ui.setting.saveIntPref
import app.ui.setting.saveIntSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View model of the browser settings screen: the settings store (BrowserSettingsRepository,
 * resolved under SettingsFlowProvider) and the user-agent store (UserAgentRepository, resolved
 * lazily under UserAgentSource).
 */
class BrowserSettingViewModel : ViewModel(), KoinComponent {
    /**
     * It is read as BrowserSettingsRepository, so the bound instance must be one. Otherwise
     * browserSettingFlow throws ClassCastException on first read.
     */
    val stateHolder: SettingsFlowProvider by inject()
    /**
     * This is resolved only when uaFlow or saveCustomUserAgent first reads value. The instance
     * must be a UserAgentRepository, which both of them cast to.
     */
    val userAgentRepoLazy: Lazy<UserAgentSource> = inject()

    /** The block-intent switch of the screen (settings entry 6, false when absent). */
    val browserSettingFlow: Flow<Any?>
        get() = IndexedFlow((stateHolder as BrowserSettingsRepository).dataStore.data, 6)

    /** The user agents, re-emitted whenever the user_agent table changes. */
    val uaFlow: Flow<Any?>
        get() = (userAgentRepoLazy.value as UserAgentRepository).observeUserAgents()

    /** Stores the font size; the repository drops sizes outside 80..160. */
    fun saveFontSize(size: Int) {
        // The save runs in viewModelScope, so one still pending when the view model is cleared is
        // dropped.
        viewModelScope.launch { saveIntPref(this@BrowserSettingViewModel, size) }
    }

    /** Makes the user agent with this id the preferred one. */
    fun saveUserAgent(id: Int) {
        viewModelScope.launch { saveIntSetting(this@BrowserSettingViewModel, id) }
    }

    /** Stores the user's own agent and makes it the preferred one. */
    fun saveCustomUserAgent(content: String) {
        // This returns as soon as the write is launched, so callers cannot tell when the agent is
        // stored.
        viewModelScope.launch { (userAgentRepoLazy.value as UserAgentRepository).saveCustomUserAgent(content) }
    }
}
