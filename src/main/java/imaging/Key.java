package imaging;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying an object. Implementations must
 * override {@link #equals(Object)} and {@link #hashCode()} to verify that
 * they represent the same unique id.
 */
public interface Key {

    /**
     * The string encoding used to convert a key to bytes.
     */
    Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    /**
     * Adds all uniquely identifying information to the given digest.
     */
    void updateDigest(MessageDigest messageDigest);

    /**
     * Equal keys must return equal hash codes, because keys are compared by both methods.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
