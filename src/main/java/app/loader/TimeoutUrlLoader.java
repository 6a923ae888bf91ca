package app.loader;

import c0.j_2;

import j0.l_2;
import j0.t_2;
import j0.u_2;
import j0.v_2;

import java.util.ArrayDeque;

import app.ads.k_2;

import x0.i_2;

/**
 * Loads url models with a configurable timeout, reusing cached url instances when present.
 */
public final class TimeoutUrlLoader implements v_2 {
    /**
     * Default timeout is 2500, read back per load through options so callers can override it; the
     * key string names the option and must stay stable for lookups to match.
     */
    public static final j_2 TIMEOUT =
            j_2.a(
                    2500,
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final k_2 urlLoader;

    public TimeoutUrlLoader(k_2 urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public u_2 a(Object o, int width, int height, c0.k_2 options) {
        l_2 model = (l_2) o;
        l_2 url = model;
        // With no loader, every model is used as given and no caching happens.
        if (urlLoader != null) {
            t_2 cacheKey = t_2.a(model);
            i_2 adestroyableCache = (i_2) urlLoader.b;
            Object modelCache = null;
            // The cache is locked only for the lookup; the put below happens outside this block.
            synchronized (adestroyableCache) {
                modelCache = adestroyableCache.a.get(cacheKey);
            }
            ArrayDeque deque = t_2.d;
            // The key is handed back to the shared queue under its own lock so other threads can
            // reuse it.
            synchronized (deque) {
                deque.offer(cacheKey);
            }
            l_2 model2 = (l_2) modelCache;
            if (model2 == null) {
                // Cache a new entry for this model and keep using the given model.
                adestroyableCache.c(t_2.a(model), model);
            } else {
                // Use the entry we had cached for this model.
                url = model2;
            }
        }
        // Cast assumes the option always holds an Integer; the default above guarantees one when
        // unset.
        int timeout = (Integer) options.c(TIMEOUT);
        return new u_2(url, new d0.l_2(url, timeout));
    }

    @Override
    public boolean b(Object o) {
        // Accepts every model, so this loader must be placed where only url models reach it.
        return true;
    }

}
