/*
 * Builds one shared Retrofit setup: an OkHttp client with 10-second timeouts, a 30 MB disk cache
 * under the app's external cache directory, platform-default certificate checks and a chain of
 * interceptors, all wrapped in a Retrofit builder with scalar and custom converters. Callers get
 * the singleton through instance and call create with a base URL and a service interface. A
 * request passes the logging, cache-policy, request and host interceptors in that order, then the
 * HTTP cache, then the network interceptor that makes responses cacheable.
 */
package com.welveno.startover_lib.net

import com.welveno.ad.util.NetworkUtil
import com.welveno.ad.util.Utils
import com.welveno.ad.net.RequestInterceptor
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class RetrofitFactory private constructor(){

    /**
     * Shared by every create call; it already holds the client and converters, and only its base
     * URL changes between calls.
     */
    private var builder: Retrofit.Builder

    /**
     * Reads Utils.app, so the application reference must be set before instance is first touched.
     */
    init {
        //缓存
        val cache = Cache(File(Utils.app.externalCacheDir, "ok-cache"), 30 * 1024 * 1024L)

        // Platform default trust managers, so server certificates are verified
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers

        val sc = SSLContext.getInstance("TLS")
        sc.init(null, trustManagers, SecureRandom())

        // Application interceptors run in the order added, and the network interceptor sits below
        // the cache, so its header changes are what gets stored; sslSocketFactory expects
        // trustManagers[0] to be an X509TrustManager, or the cast throws.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder().apply {
            connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                // log messages are discarded
                .addInterceptor(HttpLoggingInterceptor { }.apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
                .sslSocketFactory(sc.socketFactory, trustManagers[0] as X509TrustManager)
                .addInterceptor(CacheInterceptor())
                .addInterceptor(RequestInterceptor())
                .addInterceptor(com.welveno.ad.net.ServerHostInterceptor())
                .addNetworkInterceptor(CacheNetworkInterceptor())
                .cache(cache)
        }

        this.builder = builder.build().run {
            val build = Retrofit.Builder()
            build.client(this)
            // Retrofit tries converter factories in the order added, so String and primitive types
            // go to the scalars converter and other types fall through to CustomConverterFactory.
            build.addConverterFactory(ScalarsConverterFactory.create())
            build.addConverterFactory(CustomConverterFactory.create())
            build
        }
    }

    /**
     * Sets baseUrl on the shared builder and builds a new Retrofit, so every service shares one
     * OkHttpClient, cache and converter list.
     */
    fun <T> create(baseUrl: String, clazz: Class<T>): T {
        return builder
            .baseUrl(baseUrl)
            .build()
            .create(clazz)
    }

    class CacheInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Online, a cached response up to 10 seconds old is accepted; anything older goes to
            // the network.
            val request = if (NetworkUtil.isConnected()) {
                chain.request().newBuilder()
                    .cacheControl(
                        CacheControl.Builder()
                            .maxAge(10, TimeUnit.SECONDS)
                            .build()
                    ).build()
            } else {
                // Offline, only the cache is consulted, accepting entries up to 30 days stale;
                // with nothing cached OkHttp answers 504 without going to the network.
                chain.request().newBuilder()
                    .cacheControl(
                        CacheControl.Builder()
                            .onlyIfCached()
                            .maxStale(30, TimeUnit.DAYS)
                            .build()
                    )
                    .build()
            }

            val response: Response = chain.proceed(request)
            return response.newBuilder()
                .build()
        }
    }

    class CacheNetworkInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request())
                .newBuilder()
                .removeHeader("Pragma")
                .addHeader("Cache-Control", "max-age=60")
                .build()
        }
    }

    companion object {
        private const val TIME_OUT = 10L
        private const val TAG = "RetrofitFactory"
        val instance: RetrofitFactory = Holder.retrofitFactory
    }

    /**
     * The single instance is built during this object's initialization, which the JVM runs once.
     */
    object Holder {
        val retrofitFactory = RetrofitFactory()
    }
}
