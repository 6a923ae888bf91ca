package app.barcode;

import com.bumptech.glide.k_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import java.util.Map;
import k4.j_2;
import o4.d;
import s4.b;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements j_2 {

  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final b detector = new b(1);

  @Override
    public final Result a(k_2 image, Map hints) throws NotFoundException {
        o4.b matrix = image.u();

        // Bounding box of all set bits
        int left = matrix.a;
        int top = matrix.b;
        int right = -1;
        int bottom = -1;

        for (int y = 0; y < matrix.b; y++) {
            int offset = y * matrix.c;
            for (int x = 0; x < matrix.c; x++) {
                // Each int packs 32 horizontal pixels, least significant bit leftmost.
                int theBits = matrix.d[offset + x];
                if (theBits != 0) {
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                    int bitsOffset = x << 5;  // x * 32
                    // The lowest set bit is scanned only when this word could still move left
                    // further.
                    if (bitsOffset < left) {
                        int bit = 0;
                        while ((theBits << (31 - bit)) == 0) bit++;
                        if ((bitsOffset + bit) < left) left = bitsOffset + bit;
                    }
                    if (bitsOffset + 31 > right) {
                        int bit = 31;
                        while ((theBits >>> bit) == 0) bit--;
                        if ((bitsOffset + bit) > right) right = bitsOffset + bit;
                    }
                }
            }
        }

        // No set bit at all, so there is nothing to sample.
        if (right < left || bottom < top) {
            throw NotFoundException.getNotFoundInstance();
        }

        int width = right - left + 1;
        int height = bottom - top + 1;

        // Sample the 30x33 module grid; odd rows are shifted by half a module
        o4.b mirror = new o4.b(30, 33);
        for (int lcv1 = 0; lcv1 < 33; lcv1++) {
            // Takes the center of each of the 33 row bands, for example height 66 with row 0 gives
            // 1.
            int ySrc = Math.min((lcv1 * height + height / 2) / 33, height - 1) + top;

            for (int lcv2 = 0; lcv2 < 30; lcv2++) {
                // Odd rows add half a module of width, matching the staggered grid; the min keeps
                // the index inside the box.
                int xSrc = Math.min((lcv2 * width + ((lcv1 & 0x01) * width) / 2 + width / 2) / 30, width - 1) + left;
                if (matrix.c(xSrc, ySrc)) {
                    mirror.i(lcv2, lcv1);
                }
            }
        }

        // The grid is sampled from the bounding box of all dark pixels, so stray marks outside the
        // symbol skew the sampling.
        d decoderResult = detector.e(mirror, hints);
        Result result = new Result(decoderResult.b, decoderResult.a, NO_POINTS, BarcodeFormat.MAXICODE);
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.e);
        String ecLevel = decoderResult.d;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

  @Override
  public final void reset() {
    // Does nothing currently
  }
}
