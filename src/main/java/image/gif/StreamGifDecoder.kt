/*
 * Glide decoder that turns a GIF InputStream into a GifDrawable. handles accepts a stream only
 * when animation is not disabled and the header parsers detect a GIF. decode then buffers the
 * whole stream in memory and hands it as a ByteBuffer to the ByteBuffer GIF decoder.
 */
package image.gif

import android.util.Log
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifOptions

class StreamGifDecoder(
    arrayPool: ArrayList<ImageHeaderParser>,
    frameDecoder: ByteBufferGifDecoder,
    bytePool: ArrayPool
) : ResourceDecoder<InputStream, GifDrawable> {
    @JvmField
    val arrayPool: List<ImageHeaderParser> = arrayPool

    @JvmField
    val frameDecoder: ResourceDecoder<ByteBuffer, GifDrawable> = frameDecoder

    @JvmField
    val bytePool: ArrayPool = bytePool

    companion object {
        private const val TAG = "StreamGifDecoder"
    }

    @Throws(IOException::class)
    override fun handles(source: InputStream, options: Options): Boolean {
        // The option may be unset; comparing with true treats null as false, so only an explicit
        // opt-out stops this decoder from claiming GIFs.
        return if (options.get(GifOptions.DISABLE_ANIMATION) == true) {
            false
        } else {
            // getType reads header bytes from source, trying each parser in list order and
            // borrowing buffers from bytePool.
            ImageHeaderParserUtils.getType(arrayPool, source, bytePool) == ImageHeaderParser.ImageType.GIF
        }
    }

    @Throws(IOException::class)
    override fun decode(
        source: InputStream, width: Int, height: Int, options: Options
    ): Resource<GifDrawable>? {
        // A failed read yields null, so no resource is produced and frameDecoder is never called.
        return fromStream(source)?.let {
            frameDecoder.decode(it, width, height, options)
        }
    }

    private fun fromStream(inputStream: InputStream): ByteBuffer? {
        // The stream is copied in 16384-byte chunks; a 40000-byte stream takes reads of 16384,
        // 16384 and 7232 bytes before read returns -1.
        val byteArrayOutputStream = ByteArrayOutputStream(16384)
        var data: ByteArray? = null

        try {
            val buffer = ByteArray(16384)
            var read: Int
            while (inputStream.read(buffer).also { read = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, read)
            }
            byteArrayOutputStream.flush()
            data = byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {
            // Reaching here leaves data null, discarding any partly read bytes instead of decoding
            // a truncated GIF.
            if (Log.isLoggable(
                    TAG,
                    Log.WARN
                )
            ) {
                Log.w(TAG, "Error reading data from stream", e)
            }
        }
        // wrap shares the array without copying, positioned at 0 with its limit equal to the
        // array's length.
        return if (data == null) null else ByteBuffer.wrap(data)
    }
}
