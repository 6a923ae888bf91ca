package app.key;

import c0.VideoPlayListener;

import java.security.MessageDigest;

import s7.BuildersKt;

/**
 * Key wrapper whose equality, hash and digest all come from the wrapped object alone, so two keys
 * wrapping equal objects match.
 */
public final class ObjectKey implements VideoPlayListener {
    public final Object object;

    public ObjectKey(Object object) {
        BuildersKt.checkNotNull(object);
        this.object = object;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) o).object);
        }
        return false;
    }

    @Override // c0.VideoPlayListener
    public final void updateDigest(MessageDigest messageDigest) {
        // The digest uses toString, so objects that are equal must also print the same text or
        // cache lookups diverge.
        messageDigest.update(this.object.toString().getBytes(VideoPlayListener.CHARSET));
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
