/*
 * Decoder contract: handles reports whether a source can be decoded with the given options, and
 * decode turns it into a Resource for the given width and height.
 */
package imaging;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {

    boolean handles(Object source, EncodeOptions options) throws IOException;

    Resource decode(Object source, int width, int height, EncodeOptions options) throws IOException;
}
