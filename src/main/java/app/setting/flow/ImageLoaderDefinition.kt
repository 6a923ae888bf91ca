package app.setting.flow

import android.content.Context
import coil.decode.GifDecoder
import coil.decode.VideoFrameDecoder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the image loader, sharing the app's OkHttpClient and
 * registering two extra components.
 */
object ImageLoaderDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Reuses the app's OkHttpClient singleton instead of creating a second client.
        val okHttpClient = scope.get<OkHttpClient>()
        val builder = coil.ImageLoader.Builder(scope.get<Context>())
        builder.okHttpClient(okHttpClient)
        // Only the decoders get entries; interceptors, mappers, keyers and fetchers stay the defaults.
        builder.components(
            coil.ComponentRegistry.Builder()
                .add(GifDecoder.Factory())
                .add(VideoFrameDecoder.Factory())
                .build(),
        )
        builder.respectCacheHeaders(false).bitmapFactoryMaxParallelism(10)
        return builder.build()
    }
}
