package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.File;

import com.google.zxing.FormatException;

import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

/**
 * Subclasses pick one constructor; i only works after the Context form, since it casts both
 * fields.
 */
public abstract class BaseFileLoaderFactory implements ModelLoaderFactory {
    // Holds either the context or the wrapped source, depending on the constructor used.
    public final Object context;
    public final Object dataClass;

    public BaseFileLoaderFactory(com.google.zxing.common.BitArray source) {
        this.context = source;
        this.dataClass = AbstractExpandedDecoder.createDecoder(source);
    }

    public BaseFileLoaderFactory(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Throws ClassCastException if built from a wrapped source rather than a Context and
        // Class.
        Class dataClass = (Class) this.dataClass;
        // Two delegates share the data class: one for files, one for uris.
        return new MediaStoreUriLoader((Context) context, multiFactory.build(File.class, dataClass),
                multiFactory.build(Uri.class, dataClass), dataClass);
    }

    @Override
    public void teardown() {
        // The loaders built here hold no shared resources, so there is nothing to release.
    }

    /** Builds a string from the wrapped source. */
    public abstract String getSource() throws com.google.zxing.NotFoundException, FormatException;
}
