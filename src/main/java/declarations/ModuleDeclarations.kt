package declarations

import app.data.DeviceIdProvider
import app.di.CacheDatabaseDefinition
import app.di.adBridgeProvider
import app.di.contextLocationProvider
import app.di.contextStorageProvider
import app.di.contextTrackerProvider
import app.di.cookieStoreFactory
import app.di.fallbackFactory
import app.di.fifthDaoProvider
import app.di.firstDaoProvider
import app.di.fourthDaoProvider
import app.di.bridgeProvider
import app.di.cacheFactory
import app.di.clientFactory
import app.di.ioServiceFactory
import app.di.loggerFactory
import app.di.loginServiceProvider
import app.di.networkTaskFactory
import app.di.rankServiceProvider
import app.di.requestFactory
import app.di.secondDaoProvider
import app.di.sessionStoreFactory
import app.di.seventhDaoProvider
import app.di.shortCutServiceProvider
import app.di.sixthDaoProvider
import app.di.thirdDaoProvider
import app.di.threadPoolFactory
import app.di.trackerStoreProvider
import app.di.webServiceFactory
import app.media2.MediaDefaults
import app.prefs.LoginSourceProvider
import app.setting.flow.ImageLoaderDefinition
import app.setting.flow.InterceptorDefinition
import app.setting.flow.LifecycleScopeDefinition
import app.setting.flow.ModuleDefinitions
import app.setting.flow.SettingsFlowProvider
import app.setting.flow.UserAgentSource
import app.source.KoinHolderSource
import coil.ImageLoader
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.welveno.android.filemanager.repository.FileRepository
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.LauncherViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.welveno.android.rocketbrowser.ui.user.UserInfoViewModel
import kotlinx.coroutines.CoroutineScope
import login.WeChatApiHolder
import okhttp3.Interceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * The bodies of the app's seven Koin modules (AppModules builds module1 to module6, ExtraModules
 * module7): each registers the definitions of app/di and app/setting/flow under the types their
 * lookups ask for.
 */
object ModuleDeclarations {
    /** The database and its DAOs. */
    @JvmField
    val MODULE1_DEFINITION: (Module) -> Unit = { module ->
        module.single(definition = CacheDatabaseDefinition)
        module.single(definition = firstDaoProvider)
        module.single(definition = secondDaoProvider)
        module.single(definition = thirdDaoProvider)
        module.single(definition = fourthDaoProvider)
        module.single(definition = fifthDaoProvider)
        module.single(definition = sixthDaoProvider)
        module.single(definition = seventhDaoProvider)
    }

    /** The preference stores. */
    @JvmField
    val MODULE2_DEFINITION: (Module) -> Unit = { module ->
        module.single(definition = contextLocationProvider) bind DeviceIdProvider::class
        module.single(definition = contextStorageProvider) bind LoginSourceProvider::class
    }

    /** The network services, the request-header interceptor and the image loader. */
    @JvmField
    val MODULE3_DEFINITION: (Module) -> Unit = { module ->
        module.single<Interceptor> { InterceptorDefinition(this, it) as Interceptor }
        module.single(definition = loginServiceProvider)
        module.single(definition = shortCutServiceProvider)
        module.single(definition = rankServiceProvider)
        module.single<ImageLoader> { ImageLoaderDefinition(this, it) as ImageLoader }
    }

    /** The repositories and holders the app's classes resolve by type. */
    @JvmField
    val MODULE4_DEFINITION: (Module) -> Unit = { module ->
        module.single(definition = networkTaskFactory)
        module.single(definition = ioServiceFactory)
        module.single(definition = threadPoolFactory)
        module.single(definition = clientFactory)
        module.single(definition = requestFactory)
        module.single(definition = webServiceFactory)
        module.single(definition = sessionStoreFactory)
        module.single(definition = cookieStoreFactory)
        module.single(definition = contextTrackerProvider) bind SettingsFlowProvider::class
        module.single(definition = trackerStoreProvider) bind UserAgentSource::class
        module.single(definition = bridgeProvider)
        module.single(definition = cacheFactory)
        module.single(definition = loggerFactory)
        module.single(definition = fallbackFactory) bind KoinHolderSource::class
        module.single<CoroutineScope> { LifecycleScopeDefinition(this, it) }
        module.single<WeChatApiHolder> { ModuleDefinitions.coreServiceDefinition(this, it) as WeChatApiHolder }
        module.factory(definition = adBridgeProvider)
    }

    /** The view models. */
    @JvmField
    val MODULE5_DEFINITION: (Module) -> Unit = { module ->
        module.viewModel { ModuleDefinitions.shortCutViewModelDefinition(this, it) as ShortCutViewModel }
        module.viewModel { ModuleDefinitions.shortCutEntryViewModelDefinition(this, it) as ShortCutEntryViewModel }
        module.viewModel { ModuleDefinitions.registerViewModelDefinition(this, it) as RegisterViewModel }
        module.viewModel { ModuleDefinitions.userInfoViewModelDefinition(this, it) as UserInfoViewModel }
        module.viewModel { ModuleDefinitions.recentFileViewModelDefinition(this, it) as RecentFileViewModel }
        module.viewModel { ModuleDefinitions.fileStatisticsViewModelDefinition(this, it) as FileStatisticsViewModel }
        module.viewModel { ModuleDefinitions.documentFilesViewModelDefinition(this, it) as DocumentFilesViewModel }
        module.viewModel { ModuleDefinitions.applicationFilesViewModelDefinition(this, it) as ApplicationFilesViewModel }
        module.viewModel { ModuleDefinitions.singleTypeFileViewModelDefinition(this, it) as SingleTypeFileViewModel }
        module.viewModel { ModuleDefinitions.mediaDirectoryViewModelDefinition(this, it) as MediaDirectoryViewModel }
        module.viewModel { ModuleDefinitions.browserTabViewModelDefinition(this, it) as BrowserTabViewModel }
        module.viewModel { ModuleDefinitions.mediaFileViewModelDefinition(this, it) as MediaFileViewModel }
        module.viewModel { ModuleDefinitions.storageExplorerViewModelDefinition(this, it) as StorageExplorerViewModel }
        module.viewModel { ModuleDefinitions.editModeViewModelDefinition(this, it) as EditModeViewModel }
        module.viewModel { ModuleDefinitions.browserSettingViewModelDefinition(this, it) as BrowserSettingViewModel }
        module.viewModel { ModuleDefinitions.searchViewModelDefinition(this, it) as SearchViewModel }
        module.viewModel { ModuleDefinitions.customSearchEngineViewModelDefinition(this, it) as CustomSearchEngineViewModel }
        module.viewModel { ModuleDefinitions.browserViewModelDefinition(this, it) as BrowserViewModel }
        module.viewModel { ModuleDefinitions.launcherViewModelDefinition(this, it) as LauncherViewModel }
        module.viewModel { ModuleDefinitions.interstitialAdViewModelDefinition(this, it) as InterstitialAdViewModel }
        module.viewModel { ModuleDefinitions.favoritesViewModelDefinition(this, it) as FavoritesViewModel }
        module.viewModel { ModuleDefinitions.favoriteStateViewModelDefinition(this, it) as FavoriteStateViewModel }
        module.viewModel { ModuleDefinitions.browserHistoryViewModelDefinition(this, it) as BrowserHistoryViewModel }
    }

    /** The WeChat API, built with the "wechatAppId" property. */
    @JvmField
    val MODULE6_DEFINITION: (Module) -> Unit = { module ->
        module.single<IWXAPI> { ModuleDefinitions.wechatApiDefinition(this, it) as IWXAPI }
    }

    /** The media-store access of the explorer, also offered as the media counts' source. */
    @JvmField
    val MODULE7_DEFINITION: (Module) -> Unit = { module ->
        module.single { ModuleDefinitions.localAccessDefinition(this, it) as FileRepository } bind MediaDefaults::class
    }
}
