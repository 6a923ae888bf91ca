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
        val builder = h.f(scope.get<Context>())
        builder.c = kotlin.lazyOf(okHttpClient)
        // Only the fifth list gets entries. The other four stay empty.
        builder.d_3 = h.b(
            a.b.V(emptyList()),
            a.b.V(emptyList()),
            a.b.V(emptyList()),
            a.b.V(emptyList()),
            a.b.V(
                buildList {
                    add(GifDecoder.Factory())
                    add(VideoFrameDecoder.Factory())
                },
            ),
        )
        builder.e = v.j_2.a(v.j_2.a(builder.e, 0, 27), 10, 23)
        return builder.a()
    }
}
