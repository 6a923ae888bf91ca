/*
 * Plugs the app's loaders and GIF decoder into Glide's registry and leaves the builder options
 * untouched. Because registry.prepend puts each entry ahead of those already registered, the order
 * of the calls decides which loader Glide tries first for the same model and data class: for Uri
 * to InputStream, the StringLoaderFactory added last comes before HttpUriLoader, which comes
 * before Glide's defaults.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.ArrayList;

import image.gif.StreamGifDecoder;

/**
 * The app's own image components, registered with Glide (named in the manifest's meta-data): web
 * addresses through HttpUriLoader and TimeoutUrlLoader, media-store files through the MediaStore
 * loaders of StringLoaderFactory, and GIF streams through StreamGifDecoder. Each goes before
 * Glide's own component for the same model, so the app's is the one used.
 */
public final class AppImageComponents implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            // One cache for the factory, sized 500, shared by every TimeoutUrlLoader its build
            // returns.
            private final ModelCache<GlideUrl, GlideUrl> urls = new ModelCache<>(500);

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // Casting through ModelLoader<?, ?> hands back the TimeoutUrlLoader under this
                // factory's declared types with no compile-time check.
                return (ModelLoader<GlideUrl, InputStream>) (ModelLoader<?, ?>) new TimeoutUrlLoader(urls);
            }

            @Override
            public void teardown() {
            }
        });
        registry.prepend(Uri.class, InputStream.class, new ModelLoaderFactory<Uri, InputStream>() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // multiFactory.build returns one loader over every GlideUrl-to-InputStream factory
                // now registered, with the TimeoutUrlLoader factory first, and HttpUriLoader wraps
                // it.
                return (ModelLoader<Uri, InputStream>) (ModelLoader<?, ?>) new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
            }

            @Override
            public void teardown() {
            }
        });
        registry.prepend(Uri.class, InputStream.class, new StringLoaderFactory(context, 1));
        // Same factory as above with the other kind argument, registered for file descriptors
        // rather than streams.
        registry.prepend(Uri.class, ParcelFileDescriptor.class, new StringLoaderFactory(context, 0));
        ArrayPool arrayPool = glide.getArrayPool();
        ByteBufferGifDecoder frames = new ByteBufferGifDecoder(context, registry.getImageHeaderParsers(), glide.getBitmapPool(), arrayPool);
        // The header parsers are copied into a new list here, and the decoder goes into the
        // animation bucket with the byte-buffer decoder and Glide's array pool.
        registry.prepend(Registry.BUCKET_ANIMATION, InputStream.class, GifDrawable.class,
                new StreamGifDecoder(new ArrayList<>(registry.getImageHeaderParsers()), frames, arrayPool));
    }
}
