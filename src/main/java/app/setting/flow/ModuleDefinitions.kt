/*
 * Holds Koin definition lambdas that build the browser's view models and singletons, each run with
 * the requesting Scope as receiver and the caller's ParametersHolder as argument. Most construct
 * their object with no arguments. A few take constructor arguments from the supplied parameters,
 * and two build the API object through createWechatApi, with or without the configured app id. The
 * object also keeps three plain two-argument functions shaped like CoroutineContext fold
 * operations: one returns Unit, one joins element descriptions into a string, and one adds an
 * element to a context while keeping the continuation interceptor last.
 */
package app.setting.flow

import android.content.Context
import login.WeChatApiHolder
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
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambdas for the browser's singletons and view models,
 * plus a few plain two-argument lambdas kept alongside them.
 */
object ModuleDefinitions {

    /**
     * Goes through createWechatApi with withAppId true, so the app id is read from the Koin
     * property and true is passed as the signature-check flag.
     */
    val wechatApiDefinition: Scope.(ParametersHolder) -> Any = {
        createWechatApi(this, true)
    }

    /**
     * Builds a new WeChatApiHolder each time the lambda runs; whether one instance is shared
     * depends on how the module registers this definition.
     */
    val coreServiceDefinition: Scope.(ParametersHolder) -> Any = {
        WeChatApiHolder()
    }

    val shortCutViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        ShortCutViewModel()
    }

    val shortCutEntryViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        ShortCutEntryViewModel()
    }

    val registerViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        RegisterViewModel()
    }

    val userInfoViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        UserInfoViewModel()
    }

    val recentFileViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        RecentFileViewModel()
    }

    val fileStatisticsViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        FileStatisticsViewModel()
    }

    val documentFilesViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        DocumentFilesViewModel()
    }

    /**
     * The constructor argument comes from the parameters given when the view model is requested,
     * so callers must supply it.
     */
    val applicationFilesViewModelDefinition: Scope.(ParametersHolder) -> Any = { params ->
        ApplicationFilesViewModel(params.get())
    }

    val singleTypeFileViewModelDefinition: Scope.(ParametersHolder) -> Any = { params ->
        SingleTypeFileViewModel(params.get())
    }

    val mediaDirectoryViewModelDefinition: Scope.(ParametersHolder) -> Any = { params ->
        MediaDirectoryViewModel(params.get())
    }

    val browserTabViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        BrowserTabViewModel()
    }

    /**
     * Both constructor arguments are read from the supplied parameters, so callers must pass two
     * values that match what the constructor expects.
     */
    val mediaFileViewModelDefinition: Scope.(ParametersHolder) -> Any = { params ->
        MediaFileViewModel(params.get(), params.get())
    }

    val storageExplorerViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        StorageExplorerViewModel()
    }

    val editModeViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        EditModeViewModel()
    }

    val browserSettingViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        BrowserSettingViewModel()
    }

    val searchViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        SearchViewModel()
    }

    val customSearchEngineViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        CustomSearchEngineViewModel()
    }

    val browserViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        BrowserViewModel()
    }

    val launcherViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        LauncherViewModel()
    }

    val interstitialAdViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        InterstitialAdViewModel()
    }

    val favoritesViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        FavoritesViewModel()
    }

    val favoriteStateViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        FavoriteStateViewModel()
    }

    val browserHistoryViewModelDefinition: Scope.(ParametersHolder) -> Any = {
        BrowserHistoryViewModel()
    }

    /**
     * Skips the app id property entirely and passes false as the signature-check flag.
     */
    val wechatApiFallbackDefinition: Scope.(ParametersHolder) -> Any = {
        createWechatApi(this, false)
    }

    /**
     * The ChannelRegistry is built with the Context resolved from the same scope.
     */
    val localAccessDefinition: Scope.(ParametersHolder) -> Any = {
        app.media2.ChannelRegistry(get<Context>())
    }

    /**
     * Both arguments are ignored; the result is always Unit.
     */
    val unitDefinition: (Any?, Any?) -> Any? = { _, _ ->
        Unit
    }

    // Joins context elements into a comma separated description.
    val joinNameDefinition: (Any?, Any?) -> Any? = { acc, element ->
        val s = acc as String
        val e = element as CoroutineContext.Element
        if (s.isEmpty()) e.toString() else "$s, $e"
    }

    // Adds an element to a context, keeping the continuation interceptor outermost.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    val contextCombineDefinition: (Any?, Any?) -> Any? = { left, element ->
        val lhs = left as CoroutineContext
        val e = element as CoroutineContext.Element
        val minusKey = lhs.minusKey(e.key)
        if (minusKey === EmptyCoroutineContext) e else {
            // Reached only when other elements remain after dropping any element with e's key, so
            // adding an element replaces an older one of the same key. The interceptor is looked
            // up so it can be moved behind e.
            val interceptor = minusKey[ContinuationInterceptor]
            // With no interceptor, e is simply appended on the right: a context holding only a
            // Name plus a Job gives CombinedContext(Name, Job).
            if (interceptor == null) kotlin.coroutines.CombinedContext(minusKey, e)
            else {
                // The interceptor is removed from the rest so it can be attached again as the
                // outermost element.
                val left2 = minusKey.minusKey(ContinuationInterceptor)
                // Example: if lhs holds only a dispatcher and e is a Job, left2 is empty and the
                // result is CombinedContext(Job, dispatcher). If a Name is also present, the
                // result is CombinedContext(CombinedContext(Name, Job), dispatcher). In both cases
                // the interceptor ends up last.
                if (left2 === EmptyCoroutineContext) kotlin.coroutines.CombinedContext(e, interceptor)
                else kotlin.coroutines.CombinedContext(kotlin.coroutines.CombinedContext(left2, e), interceptor)
            }
        }
    }

    /**
     * withAppId chooses between two instances. One uses the app id read from the Koin property
     * "wechatAppId", logs it and turns signature checking on. The other passes a fixed id and
     * turns checking off. Both use the Context resolved from the given scope.
     */
    private fun createWechatApi(scope: Scope, withAppId: Boolean): IWXAPI {
        if (withAppId) {
            val appId = scope.getProperty<String>("wechatAppId")
            com.welveno.android.rocketbrowser.util.log.AppLogger.log("wechatAppId $appId")
            return WXAPIFactory.createWXAPI(scope.get<Context>(), appId, true)
        }
        return WXAPIFactory.createWXAPI(scope.get<Context>(), "", false)
    }
}
