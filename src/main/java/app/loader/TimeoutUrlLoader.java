package app.loader;

import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import com.bumptech.glide.load.model.ModelCache;

/**
 * Loads url models with a configurable timeout, reusing cached url instances when present.
 */
public final class TimeoutUrlLoader implements ModelLoader {
    /**
     * Default timeout is 2500, read back per load through options so callers can override it; the
     * key string names the option and must stay stable for lookups to match.
     */
    public static final Option TIMEOUT =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                    2500);

    public final ModelCache urlLoader;

    public TimeoutUrlLoader(ModelCache urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public LoadData buildLoadData(Object o, int width, int height, com.bumptech.glide.load.Options options) {
        GlideUrl model = (GlideUrl) o;
        GlideUrl url = model;
        // With no loader, every model is used as given and no caching happens.
        if (urlLoader != null) {
            // The cache is locked only for the lookup; the put below happens outside it.
            Object modelCache = urlLoader.get(model, 0, 0);
            GlideUrl model2 = (GlideUrl) modelCache;
            if (model2 == null) {
                // Cache a new entry for this model and keep using the given model.
                urlLoader.put(model, 0, 0, model);
            } else {
                // Use the entry we had cached for this model.
                url = model2;
            }
        }
        // Cast assumes the option always holds an Integer; the default above guarantees one when
        // unset.
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(url, new com.bumptech.glide.load.data.HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(Object o) {
        // Accepts every model, so this loader must be placed where only url models reach it.
        return true;
    }

}
