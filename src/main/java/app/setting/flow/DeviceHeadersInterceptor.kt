/*
 * Adds a fixed set of headers to every outgoing OkHttp request before handing it on: a client
 * code, the sanitized device model, a device id, two channel values, a version and, when one is
 * stored, the login token. Dependencies are fetched from the Koin scope on each request. The two
 * suspending reads are bridged with runBlocking, so the thread running the call waits for them.
 */
package app.setting.flow

import android.content.Context
import android.os.Build
import app.data.DeviceIdProvider
import app.prefs.LoginSourceProvider as TokenStore
import utils.ExplorerRootResolver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.scope.Scope

/**
 * OkHttp 拦截器：自动注入设备标识请求头
 */
class DeviceHeadersInterceptor(private val scope: Scope) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        // addHeader appends rather than replaces, so a header of the same name already on the
        // original request is kept, and the request then carries both values.
        val builder: Request.Builder = original.newBuilder()
            .addHeader("appClient", "100011")
            .addHeader("model", Build.MODEL.filter { it == '\t' || it in '\u0020'..'\u007e' })
            .addHeader("deviceId", runBlocking {
                // Blocks the calling thread until the suspending device-id call returns, on every
                // request.
                scope.get<DeviceIdProvider>().getOrCreateDeviceId()
            })
            .addHeader("channel", ExplorerRootResolver.getChannel(scope.get<Context>()))
            .addHeader(
                "realChannel", when {
                    // Manufacturer names are compared ignoring case, so an upper-case or
                    // mixed-case maker name still gets its code; any other maker falls through to
                    // "000".
                    Build.MANUFACTURER.equals("huawei", ignoreCase = true) -> "004"
                    Build.MANUFACTURER.equals("vivo", ignoreCase = true) -> "002"
                    Build.MANUFACTURER.equals("oppo", ignoreCase = true) -> "001"
                    Build.MANUFACTURER.equals("xiaomi", ignoreCase = true) -> "003"
                    else -> "000"
                }
            )
            .addHeader("version", "1.0.0")

        // token：从 DataStore 读取当前登录 token
        runBlocking { scope.get<TokenStore>().token.first() }
            ?.takeIf { it.isNotBlank() }
            ?.let { builder.addHeader("token", it) }

        return chain.proceed(builder.build())
    }
}
