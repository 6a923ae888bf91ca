/*
 * Holds pairs of Option and value and serves as a cache key. Equality and hash come from the map
 * alone. updateDigest feeds each entry into a MessageDigest through that option's own updater, and
 * getValue falls back to the option's default when no entry exists.
 */
package imaging;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class EncodeOptions implements Key {
    /**
     * The map caches its hash code, and that hash is also this key's hash.
     */
    public final CachedHashCodeArrayMap<Option, Object> values = new CachedHashCodeArrayMap<>();

    /**
     * @return the value set for this option or the default value if the value is not
     *     set.
     */
    public Object getValue(Option option) {
        // The containsKey check keeps a stored null apart from a missing entry, so the stored null
        // is returned instead of the default.
        return values.containsKey(option) ? values.get(option) : option.value;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Entries are fed in the map's index order, so the digest depends on that order.
        for (int i = 0; i < values.size(); i++) {
            Option option = values.keyAt(i);

            Object value = values.valueAt(i);

            OptionUpdater updater = option.updater;

            if (option.keyBytes == null) {
                // The encoded bytes are cached on the shared Option. Concurrent callers may each
                // encode the key, but every call produces the same bytes.
                option.keyBytes = option.key.getBytes(Key.CHARSET_UTF8);
            }

            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EncodeOptions) {
            EncodeOptions other = (EncodeOptions) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
