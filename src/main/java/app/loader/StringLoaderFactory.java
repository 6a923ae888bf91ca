package app.loader;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import com.google.zxing.FormatException;

import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

/** Factory for MediaStore loaders opening either an {@link InputStream} or a {@link ParcelFileDescriptor}. */
public final class StringLoaderFactory extends BaseFileLoaderFactory {
    public StringLoaderFactory(com.google.zxing.common.BitArray source) {
        super(source);
    }

    /**
     * For example type 1 yields InputStream, while 0 or 2 yield ParcelFileDescriptor.
     */
    public StringLoaderFactory(Context context, int type) {
        // Type 1 opens input streams, any other type opens file descriptors.
        super(context, type != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }

    @Override
    public String getSource() throws com.google.zxing.NotFoundException, FormatException {
        StringBuilder sb = new StringBuilder();
        // Valid only after the source constructor; otherwise dataClass is a Class and the cast
        // fails.
        return ((AbstractExpandedDecoder) dataClass).parseInformation();
    }
}
