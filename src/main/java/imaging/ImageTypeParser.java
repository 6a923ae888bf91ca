package imaging;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Contains methods for deriving information and parsing data from any of the supported types of image data we can
 * handle.
 */
public interface ImageTypeParser {
    /**
     * Reading the header advances the stream, so callers that reuse the stream must reset it
     * first.
     */
    ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

    /**
     * Should report the same type as the stream overload for the same bytes.
     */
    ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException;

    int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;
}
