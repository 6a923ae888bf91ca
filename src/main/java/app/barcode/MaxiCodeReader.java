/*
 * Decodes a MaxiCode from a binarized image. It treats the bounding box of all dark pixels as the
 * symbol, resamples that box onto the fixed 30 by 33 module grid, and hands the grid to the zxing
 * MaxiCode Decoder. The decoded text, raw bytes, corrected-error count and optional
 * error-correction level are wrapped in a Result that has no result points.
 */
package app.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import java.util.Map;
import com.google.zxing.Reader;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array given to every Result, since this reader reports no point locations.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  /**
   * One Decoder instance, reused by every decode call on this reader.
   */
  public final Decoder detector = new Decoder();

  @Override
  public final Result decode(BinaryBitmap image) throws NotFoundException, com.google.zxing.ChecksumException, com.google.zxing.FormatException {
    return decode(image, null);
  }

  @Override
    public final Result decode(BinaryBitmap image, Map hints) throws NotFoundException, com.google.zxing.ChecksumException, com.google.zxing.FormatException {
        // getBlackMatrix binarizes the image and may itself throw NotFoundException.
        com.google.zxing.common.BitMatrix matrix = image.getBlackMatrix();

        // Bounding box of all set bits
        int left = matrix.getWidth();
        // left and top start past the far edges and right and bottom at -1, so the first set bit
        // moves all four, and an image with no set bit leaves right below left.
        int top = matrix.getHeight();
        int right = -1;
        int bottom = -1;

        for (int y = 0; y < matrix.getHeight(); y++) {
            int offset = y * matrix.getRowSize();
            // Each int of the row array packs 32 pixels, lowest bit first, so x counts words
            // rather than pixels.
            int[] rowBits = matrix.getRow(y, null).getBitArray();
            for (int x = 0; x < matrix.getRowSize(); x++) {
                int theBits = rowBits[x];
                if (theBits != 0) {
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                    int bitsOffset = x << 5;  // x * 32
                    // The lowest set bit is only searched when this word starts left of the
                    // current edge; shifting left by 31 - bit keeps bits 0..bit. Example: theBits
                    // = 0b1000 at x = 2 stops at bit 3, giving left = 67.
                    if (bitsOffset < left) {
                        int bit = 0;
                        while ((theBits << (31 - bit)) == 0) bit++;
                        if ((bitsOffset + bit) < left) left = bitsOffset + bit;
                    }
                    // The highest set bit is found with unsigned shifts from bit 31 down; the same
                    // word 0b1000 at x = 2 gives right = 67.
                    if (bitsOffset + 31 > right) {
                        int bit = 31;
                        while ((theBits >>> bit) == 0) bit--;
                        if ((bitsOffset + bit) > right) right = bitsOffset + bit;
                    }
                }
            }
        }

        if (right < left || bottom < top) {
            throw NotFoundException.getNotFoundInstance();
        }

        int width = right - left + 1;
        int height = bottom - top + 1;

        // Sample the 30x33 module grid; odd rows are shifted by half a module
        com.google.zxing.common.BitMatrix mirror = new com.google.zxing.common.BitMatrix(30, 33);
        for (int lcv1 = 0; lcv1 < 33; lcv1++) {
            // Samples the centre of row band lcv1 of 33, clamped into the box. With height = 66,
            // row 0 reads top + 1 and row 32 reads top + 65.
            int ySrc = Math.min((lcv1 * height + height / 2) / 33, height - 1) + top;

            for (int lcv2 = 0; lcv2 < 30; lcv2++) {
                // Odd rows add half a module before the centring offset. With width = 60, column 0
                // reads left + 1 on even rows and left + 2 on odd rows; column 29 on an odd row
                // computes 60 and is clamped to left + 59.
                int xSrc = Math.min((lcv2 * width + ((lcv1 & 0x01) * width) / 2 + width / 2) / 30, width - 1) + left;
                if (matrix.get(xSrc, ySrc)) {
                    mirror.set(lcv2, lcv1);
                }
            }
        }

        // Any ChecksumException or FormatException from the Decoder reaches the caller unchanged.
        DecoderResult decoderResult = detector.decode(mirror, hints);
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
        String ecLevel = decoderResult.getECLevel();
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
