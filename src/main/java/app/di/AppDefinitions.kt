/*
 * Koin definition lambdas that build the app's injectable objects once a module registers them and
 * a consumer resolves them. Room DAOs come from the CacheDatabase held in the container. The
 * Retrofit definition combines the Koin property "host", an OkHttpClient and Gson, and the three
 * API service providers derive their interfaces from that Retrofit. Nothing runs when the file
 * loads, so the property and each dependency only need to exist by the time the definition is
 * first resolved.
 */
package app.di

import androidx.fragment.app.FragmentActivity
import app.browser.store.BrowserSettingsRepository
import app.setting.flow.ServiceLocator as CookieStore
import app.setting.flow.StateServiceLocator as SessionStore
import app.browser.store.UserAgentRepository
import app.prefs.DeviceIdStore
import app.prefs.UserDataStore
import app.webview.KoinHost
import app.rank.RankRepository
import app.browser.store.KoinHolder as FlowSettingsFactory
import app.browser.store.LazyDependencyHolder as FlowSettingsHolder
import app.browser.store.SearchEngineRepository as FlowSettingsStore
import com.welveno.ad.SQAdBridge
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.ResultFlowTransformer
import com.welveno.android.repository.network.api.service.LoginService
import com.welveno.android.repository.network.api.service.RankService
import com.welveno.android.repository.network.api.service.ShortCutService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.browser.store.SearchHistoryRepository as FavoritesCollectBlock
import app.bookmark.BookmarkRepository as HistoryStateHolder
import com.welveno.android.rocketbrowser.util.log.AppLogger
import org.koin.core.definition.Definition
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.di2.ServiceLocator
import app.shortcut2.ShortCutRepository
import app.search.store.ShortCutDao as ShortCutStore
import app.history.HistoryRepository as BrowserStateHolder
import app.search.store.UserAgentDao as SettingStore
import app.search.store.SearchEngineDao as TabStore

/**
 * 依赖注入模块的提供注册
 */
val firstDaoProvider: Definition<app.search.store.FavoriteDao> = { this.get<CacheDatabase>().flowSettingsDao() }
/**
 * The history DAO is offered under its own type; threadPoolFactory builds the favorites repository.
 */
val secondDaoProvider: Definition<app.search.store.HistoryDao> = { this.get<CacheDatabase>().historyDao() }
/**
 * The first, third and sixth providers offer the favorites, hot-search and search-history DAOs
 * under their own types.
 */
val thirdDaoProvider: Definition<app.search.store.HotSearchDao> = { this.get<CacheDatabase>().flowRecordDao() }
/**
 * Like the DAO providers above, this resolves CacheDatabase on every call; ShortCutStore is an
 * import alias, so the definition's type is ShortCutDao.
 */
val fourthDaoProvider: Definition<ShortCutStore> = { this.get<CacheDatabase>().shortCutDao() }
val fifthDaoProvider: Definition<TabStore> = { this.get<CacheDatabase>().tabDao() }
val sixthDaoProvider: Definition<app.search.store.SearchHistoryDao> = { this.get<CacheDatabase>().flowCacheDao() }
val seventhDaoProvider: Definition<SettingStore> = { this.get<CacheDatabase>().settingDao() }

/**
 * this.get() resolves whatever type the constructor expects, so that type must already be
 * registered in the container.
 */
val contextLocationProvider: Definition<DeviceIdStore> = { DeviceIdStore(this.get()) }
val contextStorageProvider: Definition<UserDataStore> = { UserDataStore(this.get()) }

/**
 * disableInnerClassSerialization makes Gson skip inner class values, the pattern fixes how Date
 * fields are written and parsed, and setLenient accepts slightly malformed JSON.
 */
val gsonProvider: Definition<Gson> = {
    GsonBuilder()
        .disableInnerClassSerialization()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .setLenient()
        .create()
}

val resultFlowTransformerProvider: Definition<ResultFlowTransformer> = { ResultFlowTransformer() }

/**
 * getProperty("host") needs a Koin property set at start-up, and Retrofit rejects a base URL whose
 * path does not end in a slash; because AppModule registers OkHttpClient and Retrofit as
 * factories, each resolution logs the host and builds a new client and Retrofit.
 */
val retrofitProvider: Definition<Retrofit> = {
    val host: String = this.getProperty("host")
    AppLogger.log("Network Retrofit base url is $host")
    Retrofit.Builder()
        .baseUrl(host)
        .client(this.get())
        .addConverterFactory(GsonConverterFactory.create(this.get()))
        .build()
}

/**
 * These instances are built with no arguments; whether they are shared depends on how a module
 * registers them.
 */
val networkTaskFactory: Definition<KoinHost> = { KoinHost() }

val ioServiceFactory: Definition<RankRepository> = { RankRepository() }

val threadPoolFactory: Definition<HistoryStateHolder> = { HistoryStateHolder() }

val clientFactory: Definition<BrowserStateHolder> = { BrowserStateHolder() }

val requestFactory: Definition<ServiceLocator> = { ServiceLocator() }

val webServiceFactory: Definition<ShortCutRepository> = { ShortCutRepository() }

/**
 * Retrofit.create returns a proxy that turns the interface's annotated methods into HTTP calls
 * against the host base URL.
 */
val loginServiceProvider: Definition<LoginService> = { this.get<Retrofit>().create(LoginService::class.java) }

val shortCutServiceProvider: Definition<ShortCutService> = { this.get<Retrofit>().create(ShortCutService::class.java) }

val rankServiceProvider: Definition<RankService> = { this.get<Retrofit>().create(RankService::class.java) }

val sessionStoreFactory: Definition<SessionStore> = { SessionStore() }

val cookieStoreFactory: Definition<CookieStore> = { CookieStore() }

val contextTrackerProvider: Definition<BrowserSettingsRepository> = { BrowserSettingsRepository(this.get()) }

val trackerStoreProvider: Definition<UserAgentRepository> = { UserAgentRepository() }

val bridgeProvider: Definition<FlowSettingsHolder> = { FlowSettingsHolder() }

val cacheFactory: Definition<FlowSettingsFactory> = { FlowSettingsFactory() }

val loggerFactory: Definition<FavoritesCollectBlock> = { FavoritesCollectBlock() }

/**
 * Resolution fails unless a FragmentActivity is resolvable from the scope in use, so the bridge
 * can only be obtained where an activity is available.
 */
val adBridgeProvider: Definition<SQAdBridge> = { SQAdBridge(this.get<FragmentActivity>()) }

val fallbackFactory: Definition<FlowSettingsStore> = { FlowSettingsStore() }
