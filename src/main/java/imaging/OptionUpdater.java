package imaging;

import java.security.MessageDigest;

/**
 * Used to allow {@link Option}s to specify a function that updates a digest based on a given {@link
 * Option} key and value.
 */
public interface OptionUpdater {
    /**
     * Implementations should modify the given messageDigest using keyBytes and/or value.
     */
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
