package app.loader;

import android.net.Uri;

import c0.k_2;

import j0.l_2;
import j0.u_2;
import j0.v_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements v_2 {
    /**
     * Only these two schemes are handled; anything else, including a null scheme, is rejected by
     * b.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(
                    Arrays.asList(
                            "http",
                            "https"
                    )
            )
    );

    public final v_2 delegate;

    public HttpUriLoader(v_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public u_2 a(Object o, int width, int height,
                                                     k_2 options) {
        Uri model = (Uri) o;
        // The whole uri string becomes the url, so query and fragment are kept.
        l_2 glideUrl = new l_2(model.toString());
        return delegate.a(glideUrl, width, height, options);
    }

    @Override
    public boolean b(Object o) {
        Uri model = (Uri) o;
        // getScheme may return null for relative uris; contains then returns false.
        return SCHEMES.contains(model.getScheme());
    }
}
