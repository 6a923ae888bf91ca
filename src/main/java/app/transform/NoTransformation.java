package app.transform;

import c0.o_2;

import com.bumptech.glide.d;

import f0.k0_2;

import java.security.MessageDigest;

/**
 * Identity transformation: returns the resource untouched at any size.
 */
public final class NoTransformation implements o_2 {
    public static final NoTransformation INSTANCE = new NoTransformation();

    @Override
    public final k0_2 b(d context, k0_2 resource, int width, int height) {
        return resource;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
    }
}
