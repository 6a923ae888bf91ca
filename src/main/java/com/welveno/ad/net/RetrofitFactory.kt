/*
 * Builds one shared Retrofit setup over an OkHttp client with a 30 MB disk cache in the app's
 * external cache directory, system-default TLS certificate checking, 10-second timeouts and
 * body-level logging. Init builds the client and a Retrofit builder, then a default Retrofit for
 * the report base URL. Callers use the companion's instance and either create services on that
 * Retrofit or pass a base URL for a fresh one.
 */
package com.welveno.ad.net

import android.text.TextUtils
import com.welveno.ad.util.LogUtil
import com.welveno.ad.util.NetworkUtil
import com.welveno.ad.util.Utils
import java.io.File
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 网络请求框架封装
 *
 * @Package com.welveno.ad.net
 */
class RetrofitFactory private constructor() {

    /**
     * Built once in init against the report base URL; create(clazz) reads it.
     */
    private lateinit var retrofit: Retrofit
    /**
     * Shared by every call; create(baseUrl, clazz) overwrites its base URL, so later builds use
     * the last URL set.
     */
    private var builder: Retrofit.Builder

    init {
        //缓存文件
        val cacheFile = File(Utils.app.externalCacheDir, "ok-cache")
        //缓存大小为30M
        val cacheSize = 30L * 1024 * 1024
        //创建缓存对象
        val cache = Cache(cacheFile, cacheSize)
        //系统默认的证书校验
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's installed CA certificates.
        trustManagerFactory.init(null as KeyStore?)
        // The cast throws if the first manager is not X509; this same manager goes to OkHttp with
        // the socket factory.
        val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
        val trustManagers = arrayOf<TrustManager>(trustManager)
        //获取ssl对象
        val context = SSLContext.getInstance("TLS")
        context.init(null, trustManagers, SecureRandom())
        //初始化okHttpClient
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true) //失败重连
            .sslSocketFactory(context.socketFactory, trustManager) //使用系统证书校验
            .addInterceptor(HttpLoggingInterceptor { message: String -> //配置你的拦截器
                LogUtil.e(TAG, message)
            }.apply {
                //日志级别
                level = HttpLoggingInterceptor.Level.BODY
            })
            .addInterceptor(CacheInterceptor())
            .addInterceptor(RequestInterceptor())
            .addInterceptor(ServerHostInterceptor())
            .addNetworkInterceptor(CacheNetworkInterceptor())
            .cache(cache)
            .build()
        builder = Retrofit.Builder()
        builder.client(okHttpClient)
        builder.addConverterFactory(ScalarsConverterFactory.create())
        // Retrofit tries factories in the order added, so scalars handles String and primitive
        // bodies before the custom factory.
        builder.addConverterFactory(CustomConverterFactory.create())
        if (!TextUtils.isEmpty("https://report-api.example/")) {
            builder.baseUrl("https://report-api.example/")
            retrofit = builder.build()
        }
    }

    fun <T> create(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }

    fun <T> create(baseUrl: String, clazz: Class<T>): T {
        builder.baseUrl(baseUrl)
        return builder.build().create(clazz)
    }

    /**
     * The factory is built once, the first time Holder is loaded.
     */
    object Holder {
        val retrofitFactory = RetrofitFactory()
    }

    companion object {

        private const val TAG = "RetrofitFactory"

        val instance = Holder.retrofitFactory

        // 超时时间
        private const val TIME_OUT: Long = 10
    }

    /**
     * 网络请求缓存拦截器
     */
    class CacheInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Online: a cached reply under 10 seconds old is served without contacting the server.
            var request: Request = if (NetworkUtil.isConnected()) {
                chain.request().newBuilder()
                    .cacheControl(
                        CacheControl.Builder()
                            //设置缓存有效期为10s，10s之内直接读取缓存
                            .maxAge(10, TimeUnit.SECONDS)
                            .build()
                    )
                    .build()
            } else {
                // Offline: only the cache is read, allowing entries up to 30 days stale; with no
                // usable entry OkHttp returns a 504 without connecting.
                chain.request().newBuilder()
                    .cacheControl(
                        //仅从缓存获取数据
                        CacheControl.Builder()
                            .onlyIfCached()
                            //设置无网络的情况下缓存有效期为30天，30天内容无新请求直接提交缓存即可
                            .maxStale(30, TimeUnit.DAYS)
                            .build()
                    )
                    .build()
            }
            val response = chain.proceed(request)
            return response.newBuilder().build()
        }
    }

    /**
     * 缓存拦截器 在缓存未过期时直接读取缓存，不发起请求
     */
    class CacheNetworkInterceptor : Interceptor {

        /**
         * Runs only for real network calls, so cache hits skip it; max-age=60 lets a stored reply
         * count as fresh for 60 seconds, though online requests cap reuse at min(60, 10) = 10
         * seconds.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            //同样先获取请求，一般缓存时间按自己的需求来设置 比如下面按照一分钟来设置
            val response = chain.proceed(chain.request())
            //设置有效期
            return response.newBuilder()
                .removeHeader("Pragma")
                .addHeader("Cache-Control", "max-age=60")
                .build()
        }
    }

}
