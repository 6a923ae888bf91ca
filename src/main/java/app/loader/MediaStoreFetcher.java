/*
 * Loads a MediaStore uri by building one delegate fetcher and handing the load to it. loadData
 * asks buildDelegateData for the delegate. On Android Q and later with legacy storage,
 * queryForFile reads the DATA column and the file loader gets that File; otherwise the uri loader
 * gets the uri. The chosen fetcher is stored in delegate and shares the cancelled flag with
 * cancel, so cleanup and cancel reach whichever delegate exists.
 */
package app.loader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Fetches a MediaStore uri through one of two delegate loaders: the file loader on the file path
 * the MediaStore gives when the app still has legacy storage access, otherwise the uri loader
 * (asking for the original, unredacted picture when media locations may be read).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MediaStoreFetcher implements DataFetcher {
    private final Context context;
    private final ModelLoader fileLoader;
    private final ModelLoader uriLoader;
    private final Uri uri;
    private final int width;
    private final int height;
    private final Options options;
    private final Class dataClass;

    // Both fields are volatile and are written and read from loadData and cancel; cleanup and
    // cancel copy delegate into a local before the null check, so the check and the call see the
    // same fetcher.
    private volatile boolean cancelled;
    private volatile DataFetcher delegate;

    public MediaStoreFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri,
                             int width, int height, Options options, Class dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        try {
            ModelLoader.LoadData loadData = buildDelegateData();
            // Either buildLoadData or its LoadData may give no fetcher; both cases fail the
            // callback with IllegalArgumentException.
            DataFetcher fetcher = loadData == null ? null : loadData.fetcher;
            if (fetcher == null) {
                callback.onLoadFailed(new IllegalArgumentException("No fetcher for media uri: " + uri));
                return;
            }
            // The delegate is stored before cancelled is read. A cancel that ran earlier found no
            // delegate; calling cancel() here forwards it to the new fetcher, and its load is then
            // not started.
            delegate = fetcher;
            if (cancelled) {
                cancel();
            } else {
                fetcher.loadData(priority, callback);
            }
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    private ModelLoader.LoadData buildDelegateData() throws FileNotFoundException {
        // Environment.isExternalStorageLegacy exists only from Q, so the SDK check must come
        // first; with legacy access the path in the DATA column is opened as a plain File.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Environment.isExternalStorageLegacy()) {
            return fileLoader.buildLoadData(queryForFile(), width, height, options);
        }
        // Below Q this is always false, so the uri passes unchanged; setRequireOriginal also needs
        // Q.
        boolean mayReadLocation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Uri toLoad = mayReadLocation ? MediaStore.setRequireOriginal(uri) : uri;
        return uriLoader.buildLoadData(toLoad, width, height, options);
    }

    private File queryForFile() throws FileNotFoundException {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // A null cursor and an empty result both become FileNotFoundException;
            // try-with-resources closes a non-null cursor on every exit.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("No media entry for " + uri);
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            // Null and empty paths both fail here, so no File is made from an empty path.
            if (TextUtils.isEmpty(path)) {
                throw new FileNotFoundException("No file path for " + uri);
            }
            return new File(path);
        }
    }

    @Override
    public void cleanup() {
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cleanup();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        DataFetcher fetcher = delegate;
        if (fetcher != null) {
            fetcher.cancel();
        }
    }

    @Override
    public Class getDataClass() {
        return dataClass;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
