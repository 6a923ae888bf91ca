package app.loader;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import k4.h_2;

import q.o_2;

/** Factory for MediaStore loaders opening either an {@link InputStream} or a {@link ParcelFileDescriptor}. */
public final class StringLoaderFactory extends BaseFileLoaderFactory {
    public StringLoaderFactory(o4.a_2 source) {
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
    public String getSource() throws k4.d, h_2 {
        StringBuilder sb = new StringBuilder();
        // Valid only after the source constructor; otherwise dataClass is a Class and the cast
        // fails.
        return ((o_2) dataClass).e(sb, 5);
    }
}
