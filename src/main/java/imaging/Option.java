package imaging;

import android.text.TextUtils;

import support.OptionUpdaterChecker;

public final class Option {
    /**
     * The shared updater used by every option created through of().
     */
    public static final OptionUpdaterChecker EMPTY_UPDATER =
            new OptionUpdaterChecker();

    public final Object value;
    public final String key;
    public final OptionUpdater updater;

    /**
     * The key encoded as bytes, computed lazily when first needed for a digest.
     */
    public volatile byte[] keyBytes;

    /**
     * Creates an option with the given default value and key, using the shared empty updater.
     *
     * @param defaultValue any object, possibly null
     * @param key any non-null, non-empty, unique string
     */
    public static Option of(Object defaultValue, String key) {
        // Note that the argument order, value then key, is the reverse of the constructor's.
        return new Option(key, defaultValue, EMPTY_UPDATER);
    }

    public Option(String key, Object value, OptionUpdater updater) {
        // Equality and hashing depend on the key alone, so a null or empty key is rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            // Only the key is compared. Options with the same key but different defaults or
            // updaters are equal.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }

}
