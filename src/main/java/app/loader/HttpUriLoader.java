/*
 * Adapts http and https Uris to a loader that works on GlideUrl. handles() accepts only those two
 * schemes, and buildLoadData() converts the Uri to a GlideUrl and hands it to the wrapped loader.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ModelLoader {
    /**
     * The match is exact and case-sensitive. For example, "https" is handled but "HTTPS" and "ftp"
     * are not.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(
                    Arrays.asList(
                            "http",
                            "https"
                    )
            )
    );

    /**
     * Must accept GlideUrl models, because that is the only type it is given.
     */
    public final ModelLoader delegate;

    public HttpUriLoader(ModelLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoadData buildLoadData(Object o, int width, int height,
                                                     Options options) {
        Uri model = (Uri) o;
        // Uses the Uri's full string form, so the query and fragment are passed to the delegate.
        GlideUrl glideUrl = new GlideUrl(model.toString());
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(Object o) {
        Uri model = (Uri) o;
        // A Uri without a scheme yields null, and this check returns false for it.
        return SCHEMES.contains(model.getScheme());
    }
}
