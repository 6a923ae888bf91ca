package support;

import java.security.MessageDigest;

import imaging.OptionUpdater;

/**
 * Updater of options made with Option.of: such options only hold a value in memory and add
 * nothing to a cache key's digest.
 */
public final class OptionUpdaterChecker implements OptionUpdater {
    /**
     * Keys that differ only in this option therefore map to the same cache entry.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        // Memory-only option: the digest stays as it is.
    }
}
