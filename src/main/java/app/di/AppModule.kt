/*
 * Registers the network stack with Koin: Gson and ResultFlowTransformer are singletons, while the
 * OkHttp builder, the client and Retrofit are factories that are rebuilt on each resolution.
 */
package app.di

import com.welveno.android.repository.network.ResultFlowTransformer
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 依赖注入
 *
 */
val AppModule = module {
    single<Gson>(definition = gsonProvider)
    single<ResultFlowTransformer>(definition = resultFlowTransformerProvider)
    factory<OkHttpClient.Builder>(definition = OkHttpBuilderDefinition)
    factory<OkHttpClient>(definition = OkHttpClientDefinition)
    factory<Retrofit>(definition = retrofitProvider)
}
