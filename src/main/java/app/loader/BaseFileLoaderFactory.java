package app.loader;

import android.content.Context;
import android.net.Uri;

import j0.d0_2;
import j0.v_2;
import j0.w_2;

import java.io.File;

import k4.h_2;

import q.o_2;

/**
 * Subclasses pick one constructor; i only works after the Context form, since it casts both
 * fields.
 */
public abstract class BaseFileLoaderFactory implements w_2 {
    // Holds either the context or the wrapped source, depending on the constructor used.
    public final Object context;
    public final Object dataClass;

    public BaseFileLoaderFactory(o4.a_2 source) {
        this.context = source;
        this.dataClass = new o_2(source);
    }

    public BaseFileLoaderFactory(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public final v_2 i(d0_2 multiFactory) {
        // Throws ClassCastException if built from a wrapped source rather than a Context and
        // Class.
        Class dataClass = (Class) this.dataClass;
        // Two delegates share the data class: one for files, one for uris.
        return new MediaStoreUriLoader((Context) context, multiFactory.b(File.class, dataClass),
                multiFactory.b(Uri.class, dataClass), dataClass);
    }

    /** Builds a string from the wrapped source. */
    public abstract String getSource() throws k4.d, h_2;
}
