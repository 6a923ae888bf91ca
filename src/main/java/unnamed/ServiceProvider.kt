/*
 * Uses one class as a no-argument factory whose kind decides what invoke returns. The companion
 * holds fixed instances for most kinds; kind 5 has none. Each invoke builds a new object: a
 * main-thread Handler, OkHttpClient, sparse array, interceptor manager or preset list. Kind 0
 * instead returns the process lifecycle scope. Kinds 10, 11, 16, 18, 19 and 20, and any other
 * unlisted kind, return Unit.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.AppExtraInfoApi
import interceptor.FifthInterceptor
import interceptor.FirstInterceptor
import interceptor.FourthInterceptor
import interceptor.InterceptorChain
import interceptor.InterceptorManager
import interceptor.SecondInterceptor
import interceptor.ThirdInterceptor
import kotlin.jvm.internal.Lambda
import model.SearchEngine
import model.UserAgent
import network.ApiServiceFactory
import okhttp3.OkHttpClient
import app.browser.store.UserAgentRepository

class ServiceProvider(private val kind: Int) : Lambda<Any?>(0), () -> Any? {
    companion object {
        @JvmField
        val appScope = ServiceProvider(0)
        
        @JvmField
        val mainHandler = ServiceProvider(1)
        
        @JvmField
        val httpClient = ServiceProvider(2)
        
        @JvmField
        val sparseIntArray = ServiceProvider(3)
        
        @JvmField
        val sparseArray = ServiceProvider(4)
        
        @JvmField
        val interceptorChain = ServiceProvider(6)

        @JvmField
        val searchEngines = ServiceProvider(7)

        @JvmField
        val userAgents = ServiceProvider(8)

        // 以下几种调用时只返回 Unit
        @JvmField
        val unitTaskA = ServiceProvider(10)

        @JvmField
        val unitTaskB = ServiceProvider(11)

        @JvmField
        val unitTaskC = ServiceProvider(16)

        @JvmField
        val unitTaskD = ServiceProvider(18)

        @JvmField
        val unitTaskE = ServiceProvider(19)

        /** The browser interstitial's onLoaded callback (InterstitialAdJob): nothing to do, gives Unit. */
        @JvmField
        val interstitialPlacement = ServiceProvider(20)
    }

    /**
     * Kind 8 gives the user-agent presets. Every other kind, including kind 7, gives the
     * search-engine presets. In each list only the first entry has the last argument set to true.
     */
    fun provideList(): List<Any> = when (kind) {
        8 -> listOf(
            UserAgent(1, "Android", UserAgentRepository.USER_AGENT_MOBILE, true),
            UserAgent(2, "iPhone", "Mozilla/5.0 (iPhone; U; CPU iPhone OS 4_3_3 like Mac OS X; en-us) AppleWebKit/533.17.9 (KHTML, like Gecko) Version/5.0.2 Mobile/8J2 Safari/6533.18.5", false),
            UserAgent(3, "电脑模式", UserAgentRepository.USER_AGENT_LINUX, false)
        )
        
        else -> listOf(
            SearchEngine(1, "百度", "https://www.baidu.com/s?wd=", true),
            SearchEngine(2, "360搜索", "https://m.so.com/s?q=", false),
            SearchEngine(3, "无追", "https://www.wuzhuiso.com/s?q=", false),
            SearchEngine(4, "Bing", "https://cn.bing.com/search?q=", false),
            SearchEngine(5, "夸克", "https://quark.sm.cn/s?q=", false),
            SearchEngine(6, "Google", "https://www.google.com.hk/search?q=", false)
        )
    }

    /**
     * Kinds 7 and 8 both delegate to provideList, which picks the list by kind.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ProcessLifecycleOwner.get().lifecycleScope
        1 -> Handler(Looper.getMainLooper())
        2 -> OkHttpClient()
        3 -> SparseIntArray()
        4 -> SparseArray<Any?>()
        5 -> ApiServiceFactory.get().create(AppExtraInfoApi::class.java) as AppExtraInfoApi
        // The interceptors are always chained in the order First through Fifth.
        6 -> InterceptorManager(InterceptorChain(listOf(FirstInterceptor, SecondInterceptor, ThirdInterceptor, FourthInterceptor, FifthInterceptor)))
        7 -> provideList()
        8 -> provideList()
        else -> Unit
    }
}
