package imaging;

import java.io.File;

/**
 * The data is untyped, so each implementation must cast it to the type it expects.
 */
public interface ResourceEncoder {
    /**
     * Encodes the given data to the given file.
     *
     * @param data    Data that should be encoded
     * @param file    A file to encode the data to
     * @param options A set of options to be used for the resource to be saved
     *                to disk
     */
    boolean encode(Object data, File file, EncodeOptions options);
}
