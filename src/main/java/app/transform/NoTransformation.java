/*
 * A Glide Transformation that returns the resource unchanged and adds nothing to the disk cache
 * key.
 */
package app.transform;

import com.bumptech.glide.load.Transformation;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class NoTransformation implements Transformation {
    public static final NoTransformation INSTANCE = new NoTransformation();

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        // The same Resource is returned whatever the target width and height.
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
