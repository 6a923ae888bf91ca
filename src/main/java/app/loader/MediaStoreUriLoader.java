package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import c0.k_2;

import j0.u_2;
import j0.v_2;

import s7.d0_2;

/** Loader for MediaStore uris on Android Q and later. */
public final class MediaStoreUriLoader
        implements v_2 {
    public final Context appContext;
    public final v_2 fileLoader;
    public final v_2 mediaLoader;
    public final Class<?> dataClass;

    public MediaStoreUriLoader(
            Context context,
            v_2 fileLoader,
            v_2 mediaLoader,
            Class<?> dataClass) {
        // Holds the application context so the loader does not keep an activity alive.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.mediaLoader = mediaLoader;
        this.dataClass = dataClass;
    }

    @Override
    public u_2 a(
            Object o, int width, int height, k_2 options) {
        Uri model = (Uri) o;
        return new u_2(
                new w0.b(model),
                new MediaStoreFetcher(
                        appContext,
                        fileLoader,
                        mediaLoader,
                        model,
                        width,
                        height,
                        options,
                        dataClass));
    }

    @Override
    public boolean b(Object o) {
        Uri model = (Uri) o;
        // Handles nothing below Android Q, letting other loaders take those uris.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && d0_2.n0(model);
    }
}
