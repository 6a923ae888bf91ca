/*
 * Decodes barcodes with ZXing for the scanner: camera frames arrive through processData, picked
 * pictures as a Bitmap or a content Uri, and all three paths end in decode, which returns the text
 * or null. decode builds a fresh MultiFormatReader with the shared HINTS and tries
 * HybridBinarizer, then GlobalHistogramBinarizer. The Uri path reads the picture's bounds first,
 * then decodes it subsampled so its longer side comes out near MAX_SIDE or below.
 */
package com.welveno.android.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import m1.ScanCodeView;

/**
 * Scanner view decoding with ZXing: QR codes and the common 1D/2D formats, from camera frames or
 * from a bitmap.
 */
public class ZXingView extends ScanCodeView {
    /**
     * Filled once in the static block, then set on each new reader in decode.
     */
    public static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(
                BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC,
                BarcodeFormat.PDF_417, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
                BarcodeFormat.ITF));
        // TRY_HARDER trades speed for accuracy; the UTF-8 character set applies to codes that
        // don't state their own encoding.
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    private static final int MAX_SIDE = 1024;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String processData(byte[] data, int width, int height) {
        // The luminance source reads one byte per pixel from the start of data, so a shorter
        // buffer can't be a full frame and yields null.
        if (data.length < width * height) {
            return null;
        }
        return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
    }

    /** Reads a code from a picked picture; null when the picture holds none. */
    public static String decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /** Reads a code from the picture at uri, scaled down to at most MAX_SIDE pixels a side. */
    public static String decodeQRCode(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while the longer side divided by it exceeds MAX_SIDE: 4000
            // px goes 4000, 2000, 1000, ending at 4. A failed bounds pass leaves sizes of -1, so
            // the sample size stays 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            // A second stream is opened because the bounds pass read through the first.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            return decodeQRCode(bitmap);
        } catch (IOException | RuntimeException e) {
            // Covers an unopenable Uri (FileNotFoundException) and a denied read
            // (SecurityException); both give null, like an undecodable picture.
            Log.w("ZXingView", "Picture could not be read: " + uri, e);
            return null;
        }
    }

    private static String decode(LuminanceSource source) {
        // A new reader per call: camera frames are decoded off the main thread while a picked
        // picture may be decoded on it.
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(HINTS);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            try {
                // A second try with one global threshold, which can find codes that the block-wise
                // thresholds of HybridBinarizer miss.
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException again) {
                return null;
            }
        } finally {
            reader.reset();
        }
        return result.getText();
    }
}
