/*
 * Immutable holder for one load's outcome: the drawable, whether it was cached, the Coil
 * DataSource it came from, and a key string.
 */
package app.loader2;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;

public final class LoadResult {
    public final Drawable drawable;
    public final boolean cached;
    public final DataSource source;
    public final String key;

    public LoadResult(Drawable drawable, boolean cached, DataSource videoPlayListener, String key) {
        this.drawable = drawable;
        this.cached = cached;
        this.source = videoPlayListener;
        this.key = key;
    }
}
