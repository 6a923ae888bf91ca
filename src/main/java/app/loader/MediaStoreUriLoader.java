/*
 * Loads MediaStore Uris on Android Q and later. handles() checks the platform level and the Uri
 * type, and buildLoadData() keys the load by the Uri and defers the work to a MediaStoreFetcher.
 * The fetcher receives both the file loader and the media loader together with the requested size
 * and options.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import app.key.ObjectKey;

/** Loader for MediaStore uris on Android Q and later. */
public final class MediaStoreUriLoader
        implements ModelLoader {
    /**
     * The application context is used so the loader does not keep a shorter-lived context such as
     * an activity.
     */
    public final Context appContext;
    public final ModelLoader fileLoader;
    public final ModelLoader mediaLoader;
    public final Class<?> dataClass;

    public MediaStoreUriLoader(
            Context context,
            ModelLoader fileLoader,
            ModelLoader mediaLoader,
            Class<?> dataClass) {
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.mediaLoader = mediaLoader;
        this.dataClass = dataClass;
    }

    @Override
    public LoadData buildLoadData(
            Object o, int width, int height, Options options) {
        Uri model = (Uri) o;
        // No I/O happens here; opening the data is left to the fetcher when the load runs.
        return new LoadData(
                new ObjectKey(model),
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
    public boolean handles(Object o) {
        Uri model = (Uri) o;
        // Both conditions must hold. On devices below API 29 this is false for every Uri, so other
        // loaders handle them.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && MediaStoreUtil.isMediaStoreUri(model);
    }
}
