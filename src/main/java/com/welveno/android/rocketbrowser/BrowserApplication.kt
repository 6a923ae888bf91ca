package com.welveno.android.rocketbrowser

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.browser.store.BrowserSettingsRepository
import app.browser.store.DefaultDataInitializer
import app.browser.store.KoinHolder
import app.di.AppModule
import app.setting.flow.AppModules
import app.setting.flow.DarkModeSetup
import app.setting.flow.ExtraModules
import app.setting.flow.SettingsFlowProvider
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.jsddx.cfspeedbrowser.R
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.tencent.mmkv.MMKV
import config.SettingsFlow
import core.ConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app: starts Koin with the app's modules and the properties their definitions read, registers
 * the day and night skins, follows the dark-mode setting and seeds the default data.
 */
class BrowserApplication : Application(), ImageLoaderFactory {
    override fun onCreate() {
        super.onCreate()
        // The ad code keeps its settings in MMKV.
        MMKV.initialize(this)
        // The launch and ad configuration the ad initialisation reads.
        ConfigStore.config = SettingsFlow(this)
        // Kept in a local because inside the startKoin lambda the receiver is the Koin
        // application, and androidContext needs this Application.
        val application = this
        // Koin has to be started before anything below calls get(), including the settings lookup
        // and newImageLoader.
        startKoin {
            androidContext(application)
            properties(
                mapOf(
                    // The app's API server; the setting points at this machine (a system property
                    // of the same name overrides it).
                    "host" to System.getProperty("api_host", getString(R.string.api_host)),
                    "wechatAppId" to getString(R.string.wechat_app_id),
                ),
            )
            modules(
                AppModule,
                AppModules.module1,
                AppModules.module2,
                AppModules.module3,
                AppModules.module4,
                AppModules.module5,
                AppModules.module6,
                ExtraModules.module7,
            )
        }
        // Both skins must be registered before changeSkin can switch to one by id. The app always
        // starts on the day skin.
        val skinManager = QMUISkinManager.defaultInstance(this)
        skinManager.addSkin(SKIN_DAY, R.style.AppSkin_Day)
        skinManager.addSkin(SKIN_NIGHT, R.style.AppSkin_Night)
        skinManager.changeSkin(SKIN_DAY)

        // This scope belongs to the process, so the collector and the seeding outlive every
        // activity and end only with the process.
        val scope = ProcessLifecycleOwner.get().lifecycleScope
        val settings = get<SettingsFlowProvider>() as BrowserSettingsRepository
        // collectLatest cancels a setup that is still running when a newer settings value arrives.
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            settings.settingsFlow.collectLatest(DarkModeSetup(application, null) as suspend (Any?) -> Unit)
        }
        // Default data is seeded on the IO dispatcher, off the main thread and while startup
        // continues.
        scope.launch(Dispatchers.IO) { DefaultDataInitializer(KoinHolder())() }
    }

    companion object {
        /**
         * The ids passed to addSkin and changeSkin. They only need to be distinct from each other.
         */
        const val SKIN_DAY = 1
        const val SKIN_NIGHT = 2
    }

    /** Coil's shared loader (Coil.imageLoader, ImageView.load) is the app's own, built by ImageLoaderDefinition in Koin. */
    override fun newImageLoader(): ImageLoader = get()
}
