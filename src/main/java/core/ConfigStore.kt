package core

import config.SettingsFlow

/**
 * Holds the launch and ad configuration of the app. The application sets [config] when it starts;
 * the ad initialisation (AdInitializer, DelayedAdInitRunnable and the ad-config coroutines) reads it.
 */
object ConfigStore {
    /**
     * Reading this before the application sets it throws UninitializedPropertyAccessException.
     */
    lateinit var config: SettingsFlow
}
