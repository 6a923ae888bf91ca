/*
 * Builds a fresh OkHttp builder with fixed timeouts, a logging network interceptor, a pool keeping
 * up to 10 idle connections for 5 minutes, and each registered Interceptor.
 */
package app.di

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.definition.Definition

val OkHttpBuilderDefinition: Definition<OkHttpClient.Builder> = {
    val interceptors = this.getAll<Interceptor>()
    OkHttpClient.Builder()
        .connectTimeout(10L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(10L, TimeUnit.SECONDS)
        .addNetworkInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT))
        .connectionPool(ConnectionPool(10, 5L, TimeUnit.MINUTES))
        .apply {
            // Application interceptors are added in the order getAll returns them; if none are
            // registered, only the logger remains.
            interceptors.forEach {
                addInterceptor(it)
            }
        }
}
