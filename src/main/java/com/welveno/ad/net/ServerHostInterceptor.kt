package com.welveno.ad.net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.context.GlobalContext
import java.io.IOException

/**
 * Sends the ad and report calls, whose URLs name the app's servers (report-api.example,
 * ring-api.example), to the server the app is set to: the Koin property "host", the same
 * setting the app's own network reads. The path and query stay as they are.
 */
class ServerHostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        // Only hosts ending in .example are rewritten; every other request goes on unchanged.
        if (!url.host.endsWith(".example")) {
            return chain.proceed(request)
        }
        // A missing property or no Koin context fails the call with an IOException, which OkHttp
        // reports as a network error.
        val host: String = GlobalContext.getOrNull()?.getProperty<String>("host")
            ?: throw IOException("Koin property \"host\" is not set")
        // host must be a full URL with a scheme, otherwise toHttpUrl throws
        // IllegalArgumentException. Its path is ignored.
        val base = host.toHttpUrl()
        val target = url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .build()
        return chain.proceed(request.newBuilder().url(target).build())
    }
}
