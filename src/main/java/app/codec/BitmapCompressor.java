/*
 * Holds an int and an Object whose meaning depends on which constructor ran. Used as a
 * Transformer, it encodes a bitmap resource into bytes: the format comes from data and the quality
 * from position. Used as a cursor, it hands out routes from a list in order, with position as the
 * index of the next one. hasNext and nextRoute cast data to a List, so they need an instance built
 * by the ArrayList constructor.
 */
package app.codec;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import okhttp3.Route;


public final class BitmapCompressor implements Transformer {
    /**
     * Compression quality (Bitmap.compress expects 0 to 100), or the index of the next route; the
     * ArrayList constructor leaves it at 0.
     */
    public int position;
    /**
     * Holds a Bitmap.CompressFormat, a string, an Object array or a route list, depending on the
     * constructor used.
     */
    public Object data;

    public BitmapCompressor(Object format, int quality) {
        position = quality;
        data = format;
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) data, position, output);
        byte[] result = output.toByteArray();

        // The bitmap is recycled only after compress has copied its pixels into the stream; the
        // returned BytesResource owns the byte array.
        resource.recycle();

        return new BytesResource(result);
    }

    // Mode 2 starts at NUMERIC, every other mode compresses to JPEG at quality 100.
    public BitmapCompressor(int mode) {
        if (mode != 2) {
            data = Bitmap.CompressFormat.JPEG;
            position = 100;
        } else {
            position = 0;
            data = "NUMERIC";
        }
    }

    public BitmapCompressor(int position, Object item) {
        this.position = position;
        this.data = new Object[]{item};
    }

    public BitmapCompressor(Object first, Object second) {
        this.position = 62;
        this.data = new Object[]{first, second};
    }

    public BitmapCompressor(ArrayList routes) {
        this.data = (routes);
    }

    public BitmapCompressor(int position, Object... items) {
        this.data = (items);
        this.position = position;
    }

    public final Route nextRoute() {
        if (hasNext()) {
            // Post-increment returns the current index and then advances it; with three routes,
            // calls return indexes 0, 1 and 2, and a fourth call throws NoSuchElementException.
            int i = position++;
            return ((List<Route>) data).get(i);
        } else throw new NoSuchElementException();
    }

    public final boolean hasNext() {
        return position < ((List) data).size();
    }
}
