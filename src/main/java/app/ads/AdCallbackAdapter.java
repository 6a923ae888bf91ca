/*
 * Adapts one object to many unrelated callback and helper interfaces: ad event listeners, Glide
 * loader, encoder and rewinder hooks, Gson serialization contexts, an inset handler and list and
 * preference helpers. Each constructor stores an integer kind and a target object, and every
 * method casts target to the type it needs, so only methods that match the stored target work.
 * Calling any other method fails with ClassCastException. Methods that serve several roles
 * (cleanup, rewindAndGet, build, toString, onADClicked, onADExposed) branch on kind. Some kinds
 * nest a second adapter as the target.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import app.mediation.nativead.AdRequestHolder;
import app.mediation.nativead.FeedAdNotifier;
import app.mediation.nativead.RewardAdNotifier;

import theme.ThemeConstants;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIWindowInsetHelper.InsetHandler;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import cache.CallbackHolder;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator.PoolableDigestContainer;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import app.loader.TimeoutUrlLoader;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import request.RequestListener;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.qmuiteam.qmui.arch.record.RecordArgumentEditor;
import app.strings.EventListener;
import config.ConfigListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * One mutable kind tag paired with one untyped target stands in for many small adapter classes.
 */
public final class AdCallbackAdapter implements IMediationCustomizeVideo, NativeADEventListener, UnifiedBannerADListener, DataRewinder, ConfigListener, ModelLoaderFactory, Encoder, RequestManagerTreeNode, RequestListener, EventListener, JsonSerializationContext, JsonDeserializationContext, InsetHandler {
    /**
     * Chooses the behavior of methods that branch on it. It is public and not final, and the
     * TreeTypeAdapter constructor sets it a second time.
     */
    public int kind;
    /**
     * The object every method casts and delegates to. Its runtime type has to match the kind set
     * by the constructor.
     */
    public final Object target;

    public AdCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Checks the "data:image" prefix, finds the first comma and requires the header before it to
     * end in ";base64". It then Base64-decodes everything after the comma into an in-memory
     * stream. For example, "data:image/png;base64,AAAA" decodes "AAAA". A header such as
     * "data:image/svg+xml," is rejected. A null argument throws NullPointerException on the first
     * check.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of ','. Only the first comma splits header from payload.
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!str.substring(0, indexOf).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        String substring = str.substring(indexOf + 1);
        // Flag 0 is Base64.DEFAULT.
        byte[] decode = Base64.decode(substring, 0);
        return new ByteArrayInputStream(decode);
    }

    /**
     * Kind 29 holds an ArrayList with the given initial capacity for add, size, addAllSpread and
     * copyToArray. A negative capacity throws from the ArrayList constructor.
     */
    public AdCallbackAdapter(int i) {
        this.kind = 29;
        this.target = new ArrayList(i);
    }

    /**
     * Kind 6 wraps the stream in a pooled buffered stream for rewindAndGet and cleanup.
     */
    public AdCallbackAdapter(InputStream inputStream, ArrayPool byteArrayPool) {
        this.kind = 6;
        this.target = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        ((RecyclableBufferedInputStream) this.target).mark(5242880);
    }

    /**
     * Kind 26 opens the "qmui_latest_visit" preferences file in private mode (0), which
     * removePrefixed and saveTypedPreferences read.
     */
    public AdCallbackAdapter(Context context) {
        this.kind = 26;
        this.target = context.getSharedPreferences("qmui_latest_visit", 0);
    }

    @Override
    public void cleanup() {
        // Only kind 6 holds a resource. Releasing it hands the stream's buffer back to its
        // ArrayPool, so the stream must not be read afterwards. Other kinds do nothing.
        switch (this.kind) {
            case 6:
                ((RecyclableBufferedInputStream) this.target).release();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 8 nests a kind-7 adapter that holds the descriptor. rewindDescriptor unwraps these two
     * levels to reach it.
     */
    public AdCallbackAdapter(ParcelFileDescriptor parcelFileDescriptor) {
        this.kind = 8;
        this.target = new AdCallbackAdapter(parcelFileDescriptor, 7);
    }

    /**
     * Kind 15 creates a CallbackHolder that is handed this adapter.
     */
    public AdCallbackAdapter() {
        this.kind = 15;
        this.target = new CallbackHolder(this);
    }

    /**
     * The target is chosen by kind: 17 gets a fresh kind-15 adapter, 25 gets
     * ThemeConstants.DEFAULT and 27 gets an empty HashMap for clearCache. Any other kind gets a
     * kind-13 adapter pointing back at this one. For example, (27, 0) yields the map and (5, 0)
     * yields the self-referencing adapter.
     */
    public AdCallbackAdapter(int i, int i2) {
        this.kind = i;
        int kindValue = this.kind;
        if (kindValue != 17) {
            if (kindValue != 25) {
                if (kindValue != 27) {
                    this.target = new AdCallbackAdapter((Object) this, 13);
                    return;
                } else {
                    this.target = new HashMap();
                    return;
                }
            }
            this.target = ThemeConstants.DEFAULT;
            return;
        }
        this.target = new AdCallbackAdapter();
    }

    /**
     * Kind 23 keeps the TreeTypeAdapter so that serialize and deserialize can reach its Gson
     * instance.
     */
    public AdCallbackAdapter(TreeTypeAdapter treeTypeAdapter) {
        this(treeTypeAdapter, 23);
        this.kind = 23;
    }

    /**
     * Requires the kind-29 list target.
     */
    public final void add(Object obj) {
        ((ArrayList) this.target).add(obj);
    }

    @Override
    public Object deserialize(JsonElement jsonElement, Type type) {
        return ((TreeTypeAdapter) this.target).gson.fromJson(jsonElement, type);
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    public final int size() {
        return ((ArrayList) this.target).size();
    }

    @Override
    public Object rewindAndGet() throws IOException {
        switch (this.kind) {
            case 5:
                return this.target;
            case 6:
                RecyclableBufferedInputStream markableInputStream = (RecyclableBufferedInputStream) this.target;
                markableInputStream.reset();
                return markableInputStream;
            default:
                return rewindDescriptor();
        }
    }

    @Override
    public Object create() {
        try {
            return new PoolableDigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void handleInset(View view, Insets insets) {
        QMUIWebView extraInsetsView = (QMUIWebView) this.target;
        if (extraInsetsView.isNeedDispatchSafeAreaInset()) {
            Context context = extraInsetsView.getContext();
            float scale = QMUIDisplayHelper.DENSITY;
            float density = context.getResources().getDisplayMetrics().density;
            float extraInsetLeft = extraInsetsView.getExtraInsetLeft(density);
            float left = insets.left;
            float extraInsetTop = extraInsetsView.getExtraInsetTop(density);
            float top = insets.top;
            float extraInsetRight = extraInsetsView.getExtraInsetRight(density);
            float right = insets.right;
            float extraInsetBottom = extraInsetsView.getExtraInsetBottom(density);
            float bottom = insets.bottom;
            extraInsetsView.setStyleDisplayCutoutSafeArea(new Rect((int) ((left / density) + extraInsetLeft), (int) ((top / density) + extraInsetTop), (int) ((right / density) + extraInsetRight), (int) ((bottom / density) + extraInsetBottom)));
        }
    }

    /**
     * Spreads one value into the kind-29 list; null is ignored.
     */
    public final void addAllSpread(Object obj) {
        if (obj == null) {
            return;
        }
        Object list = this.target;
        // Object arrays are appended in bulk after growing capacity once. An empty array adds
        // nothing. Primitive arrays such as int[] are not Object[] and fall through to the
        // exception.
        if (obj instanceof Object[]) {
            Object[] array = (Object[]) obj;
            if (array.length > 0) {
                ((ArrayList) list).ensureCapacity(((ArrayList) list).size() + array.length);
                Collections.addAll((ArrayList) list, array);
                return;
            }
            return;
        }
        // Collection is tested before Iterable so collections take the bulk addAll path.
        if (obj instanceof Collection) {
            ((ArrayList) list).addAll((Collection) obj);
            return;
        }
        if (obj instanceof Iterable) {
            Iterator it = ((Iterable) obj).iterator();
            while (it.hasNext()) {
                ((ArrayList) list).add(it.next());
            }
        } else if (obj instanceof Iterator) {
            Iterator iterator = (Iterator) obj;
            while (iterator.hasNext()) {
                ((ArrayList) list).add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(obj.getClass()));
        }
    }

    /**
     * Synchronized on this adapter. It needs the kind-27 HashMap target.
     */
    public final synchronized void clearCache() {
        ((HashMap) this.target).clear();
    }

    /**
     * Reads every key currently stored and queues removal of those that begin with the prefix.
     * Nothing changes until the editor is applied or committed. An empty prefix matches every key.
     */
    public final void removePrefixed(SharedPreferences.Editor editor, String str) {
        for (String key : ((SharedPreferences) this.target).getAll().keySet()) {
            if (key.startsWith(str)) {
                editor.remove(key);
            }
        }
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory decodeOptions) {
        switch (this.kind) {
            case 14:
                return new DataUrlLoader((AdCallbackAdapter) this.target);
            default:
                return new TimeoutUrlLoader((AdCallbackAdapter) this.target);
        }
    }

    // Reed-Solomon decoding: corrects the received words in place and returns how many errors were corrected.
    public final int decodeErrors(int[] received, int twoS) throws ReedSolomonException {
        // target must be the Galois field; received holds codeword symbols with the first element
        // as the highest-degree coefficient.
        GenericGF galoisField = (GenericGF) this.target;
        com.google.zxing.common.reedsolomon.GenericGFPoly receivedPoly = new com.google.zxing.common.reedsolomon.GenericGFPoly(galoisField, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        // Syndrome i is the received polynomial evaluated at alpha^(i + generator base). Syndromes
        // are stored in reverse so the last one becomes the leading coefficient. If all twoS
        // syndromes are zero, no error is detected and received is left untouched.
        for (int i = 0; i < twoS; i++) {
            int evaluation = receivedPoly.evaluateAt(galoisField.exp(i + galoisField.getGeneratorBase()));
            syndromeCoefficients[(twoS - 1) - i] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        if (noError) {
            return 0;
        }
        com.google.zxing.common.reedsolomon.GenericGFPoly r = new com.google.zxing.common.reedsolomon.GenericGFPoly(galoisField, syndromeCoefficients);
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // A coefficient array of length twoS + 1 with only its first entry set is x^twoS. It seeds
        // the extended Euclidean algorithm together with the syndrome polynomial.
        int[] monomialCoefficients = new int[twoS + 1];
        monomialCoefficients[0] = 1;
        com.google.zxing.common.reedsolomon.GenericGFPoly rLast = new com.google.zxing.common.reedsolomon.GenericGFPoly(galoisField, monomialCoefficients);
        // The swap puts the higher-degree polynomial in rLast as the first dividend.
        if (rLast.getDegree() < r.getDegree()) {
            com.google.zxing.common.reedsolomon.GenericGFPoly swap = rLast;
            rLast = r;
            r = swap;
        }
        com.google.zxing.common.reedsolomon.GenericGFPoly tLast = galoisField.getZero();
        com.google.zxing.common.reedsolomon.GenericGFPoly t = galoisField.getOne();
        // Euclid stops once the remainder degree falls below twoS / 2. For example, twoS = 4 stops
        // at degree 1 or less, which allows up to two correctable errors. A zero divisor means the
        // errors cannot be located.
        while (r.getDegree() * 2 >= twoS) {
            if (r.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            com.google.zxing.common.reedsolomon.GenericGFPoly zero = galoisField.getZero();
            int dltInverse = galoisField.inverse(r.getCoefficient(r.getDegree()));
            com.google.zxing.common.reedsolomon.GenericGFPoly quotient = zero;
            // Long division: each pass cancels the leading term of rLast by subtracting r times
            // scale * x^degreeDiff. Addition and subtraction are both XOR in this field.
            while (rLast.getDegree() >= r.getDegree() && !rLast.isZero()) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                int scale = galoisField.multiply(rLast.getCoefficient(rLast.getDegree()), dltInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                com.google.zxing.common.reedsolomon.GenericGFPoly term;
                if (scale == 0) {
                    term = zero;
                } else {
                    int[] termCoefficients = new int[degreeDiff + 1];
                    termCoefficients[0] = scale;
                    term = new com.google.zxing.common.reedsolomon.GenericGFPoly(galoisField, termCoefficients);
                }
                quotient = quotient.addOrSubtract(term);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                com.google.zxing.common.reedsolomon.GenericGFPoly shifted;
                if (scale == 0) {
                    shifted = ((GenericGF) r.field).getZero();
                } else {
                    int length = r.getCoefficients().length;
                    int[] shiftedCoefficients = new int[degreeDiff + length];
                    for (int i = 0; i < length; i++) {
                        shiftedCoefficients[i] = ((GenericGF) r.field).multiply(r.getCoefficients()[i], scale);
                    }
                    shifted = new com.google.zxing.common.reedsolomon.GenericGFPoly((GenericGF) r.field, shiftedCoefficients);
                }
                rLast = rLast.addOrSubtract(shifted);
            }
            if (!((GenericGF) quotient.field).equals((GenericGF) t.field)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            com.google.zxing.common.reedsolomon.GenericGFPoly product;
            // Multiplies quotient by t as a coefficient convolution, with XOR as addition. Zero
            // factors give the zero polynomial.
            if (!quotient.isZero() && !t.isZero()) {
                int[] quotientCoefficients = quotient.getCoefficients();
                int quotientLength = quotientCoefficients.length;
                int[] tCoefficients = t.getCoefficients();
                int tLength = tCoefficients.length;
                int[] productCoefficients = new int[quotientLength + tLength - 1];
                for (int i = 0; i < quotientLength; i++) {
                    int coefficient = quotientCoefficients[i];
                    for (int j = 0; j < tLength; j++) {
                        productCoefficients[i + j] ^= ((GenericGF) quotient.field).multiply(coefficient, tCoefficients[j]);
                    }
                }
                product = new com.google.zxing.common.reedsolomon.GenericGFPoly((GenericGF) quotient.field, productCoefficients);
            } else {
                product = ((GenericGF) quotient.field).getZero();
            }
            // t follows the Bezout coefficient sequence, t_new = q * t + t_prev; its final value
            // is the unnormalized error locator.
            com.google.zxing.common.reedsolomon.GenericGFPoly nextT = product.addOrSubtract(tLast);
            // The remainder must be of lower degree than the divisor, or the loop would never end.
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + rLast + ", rLast: " + r);
            }
            // Shifts the sequences: the old divisor becomes the next dividend and the remainder
            // the next divisor.
            tLast = t;
            t = nextT;
            com.google.zxing.common.reedsolomon.GenericGFPoly remainder = rLast;
            rLast = r;
            r = remainder;
        }
        // Dividing both polynomials by sigma(0) makes the locator's constant term 1. The remainder
        // r scaled the same way becomes the error evaluator omega.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = galoisField.inverse(sigmaTildeAtZero);
        com.google.zxing.common.reedsolomon.GenericGFPoly sigma = t.multiply(inverse);
        com.google.zxing.common.reedsolomon.GenericGFPoly omega = r.multiply(inverse);
        // The locator's degree is the number of errors to find.
        int numErrors = sigma.getDegree();
        int[] errorLocations;
        // With one error the locator is 1 + X*x, so the location is its x coefficient and no
        // search is needed.
        if (numErrors == 1) {
            errorLocations = new int[]{sigma.getCoefficient(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            // Tries every nonzero field element; each root i gives the location inverse(i). Fewer
            // roots than the degree means the errors cannot be corrected.
            for (int i = 1; i < galoisField.getSize() && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = galoisField.inverse(i);
                    found++;
                }
            }
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int length = errorLocations.length;
        int[] errorMagnitudes = new int[length];
        // Forney's formula: the magnitude is omega(Xi^-1) divided by the product of (1 + Xj *
        // Xi^-1) over j != i. The bit expression flips the lowest bit, which adds 1 in this field.
        for (int i = 0; i < length; i++) {
            int xiInverse = galoisField.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < length; j++) {
                if (i != j) {
                    int term = galoisField.multiply(errorLocations[j], xiInverse);
                    denominator = galoisField.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            int magnitude = errorMagnitudes[i] = galoisField.multiply(omega.evaluateAt(xiInverse), galoisField.inverse(denominator));
            // A nonzero generator base needs one more factor of Xi^-1.
            if (galoisField.getGeneratorBase() != 0) {
                errorMagnitudes[i] = galoisField.multiply(magnitude, xiInverse);
            }
        }
        // A location alpha^k maps to index length - 1 - k, counted from the end of the array. Zero
        // or out-of-range locations abort; otherwise the symbol is fixed by XORing in its
        // magnitude.
        for (int i = 0; i < errorLocations.length; i++) {
            int lastIndex = received.length - 1;
            int location = errorLocations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            int position = lastIndex - galoisField.log(location);
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            received[position] ^= errorMagnitudes[i];
        }
        return errorLocations.length;
    }

    @Override
    public boolean encode(Object obj, File file, Options encodeOptions) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool byteArrayPool = (ArrayPool) this.target;
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            byteArrayPool.put(buffer);
        }
        return success;
    }

    /**
     * Old entries under the prefix are queued for removal first, so keys missing from the map
     * disappear on commit. Integer, Boolean, Float and Long values are written with their typed
     * putter; any other value is written with putString under the prefix plus "s" and must be
     * a String, or the cast throws ClassCastException. Null values are skipped.
     */
    public final void saveTypedPreferences(SharedPreferences.Editor editor, String str, HashMap map) {
        // Each key is stored as prefix + type letter + map key. For example, prefix "p_", key "id"
        // and Integer 5 becomes "p_iid" = 5.
        removePrefixed(editor, str);
        if (map.size() > 0) {
            // A null map throws NullPointerException at size(). A non-String key throws
            // ClassCastException when assigned to key.
            for (String key : (Set<String>) map.keySet()) {
                RecordArgumentEditor.Argument prefValue = (RecordArgumentEditor.Argument) map.get(key);
                if (prefValue != null) {
                    if (prefValue.getValue() instanceof Integer) {
                        editor.putInt(str + "i" + key, ((Integer) prefValue.getValue()).intValue());
                    } else if (prefValue.getValue() instanceof Boolean) {
                        editor.putBoolean(str + "b" + key, ((Boolean) prefValue.getValue()).booleanValue());
                    } else if (prefValue.getValue() instanceof Float) {
                        editor.putFloat(str + "f" + key, ((Float) prefValue.getValue()).floatValue());
                    } else if (prefValue.getValue() instanceof Long) {
                        editor.putLong(str + "l" + key, ((Long) prefValue.getValue()).longValue());
                    } else {
                        editor.putString(str + "s" + key, (String) prefValue.getValue());
                    }
                }
            }
        }
    }

    /**
     * Seeks the nested descriptor back to offset 0 (SEEK_SET) so the next reader starts at the
     * beginning of the file. Any OS error surfaces as IOException.
     */
    public final ParcelFileDescriptor rewindDescriptor() throws IOException {
        AdCallbackAdapter adCallbackAdapter = (AdCallbackAdapter) this.target;
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) adCallbackAdapter.target;
        try {
            Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
            return (ParcelFileDescriptor) adCallbackAdapter.target;
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void onADClicked() {
        switch (this.kind) {
            case 1:
                ((FeedAdNotifier) this.target).notifyOnClickAd();
                return;
            case 2:
                ((RewardAdNotifier) this.target).notifyOnClickAd();
                return;
            default:
                Caller caller = ((AdRequestHolder) this.target).mGMAd;
                if (caller != null) {
                    caller.call(1009, null, Void.class);
                    return;
                }
                return;
        }
    }

    @Override
    public void onADExposed() {
        switch (this.kind) {
            case 1:
                ((FeedAdNotifier) this.target).notifyOnShowAd();
                return;
            default:
                ((RewardAdNotifier) this.target).notifyOnShowAd();
                return;
        }
    }

    @Override
    public void onADReceive() {
        Object obj = this.target;
        if (((AdRequestHolder) obj).callbackInvoked) {
            return;
        }
        ((AdRequestHolder) obj).callbackInvoked = true;
        if (((AdRequestHolder) obj).bannerView != null) {
            if (((AdRequestHolder) obj).loader.adapter.isClientBidding()) {
                int ecpm = ((AdRequestHolder) obj).bannerView.getECPM();
                ((AdRequestHolder) obj).setCpm(ecpm > 0 ? ecpm : 0.0);
            } else if (((AdRequestHolder) obj).loader.adapter.isMultiBidding()) {
                ((AdRequestHolder) obj).setCpmLevel(((AdRequestHolder) obj).bannerView.getECPMLevel());
            }
        }
        ((AdRequestHolder) obj).loader.adapter.notifyAdSuccess((AdRequestHolder) obj, ((AdRequestHolder) obj).mGMAd);
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onNoAD(AdError adError) {
        Object obj = this.target;
        if (((AdRequestHolder) obj).callbackInvoked) {
            return;
        }
        ((AdRequestHolder) obj).callbackInvoked = true;
        ((AdRequestHolder) obj).loader.adapter.notifyAdFailed(adError != null ? adError.getErrorCode() : -1, adError != null ? adError.getErrorMsg() : "位置错误");
    }

    @Override
    public void reportVideoError(long j, int i, int i2) {
    }

    @Override
    public void reportVideoFinish() {
        Object obj = this.target;
        if (((KsNativeAdAdapter) obj).ksNativeAd != null) {
            ((KsNativeAdAdapter) obj).ksNativeAd.reportAdVideoPlayEnd();
        }
    }

    @Override
    public void reportVideoStart() {
        Object obj = this.target;
        if (((KsNativeAdAdapter) obj).ksNativeAd != null) {
            ((KsNativeAdAdapter) obj).ksNativeAd.reportAdVideoPlayStart();
        }
    }

    @Override
    public JsonElement serialize(Object obj) {
        return ((TreeTypeAdapter) this.target).gson.toJsonTree(obj);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 18:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) this.target) + "}";
            case 19:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onADClosed() {
        Object obj = this.target;
        if (((AdRequestHolder) obj).mGMAd != null) {
            ((AdRequestHolder) obj).mGMAd.call(1014, null, Void.class);
        }
    }

    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onADExposure() {
        Object obj = this.target;
        if (((AdRequestHolder) obj).mGMAd != null) {
            ((AdRequestHolder) obj).mGMAd.call(1008, null, Void.class);
        }
    }

    @Override
    public void onADLeftApplication() {
        Object obj = this.target;
        if (((AdRequestHolder) obj).mGMAd != null) {
            ((AdRequestHolder) obj).mGMAd.call(1016, null, Void.class);
        }
    }

    /**
     * Uses ArrayList.toArray semantics. An array large enough is filled and the slot after the
     * last element set to null. Otherwise a new array of the same runtime type is returned.
     */
    public final Object[] copyToArray(Object[] objArr) {
        return ((ArrayList) this.target).toArray(objArr);
    }

    @Override
    public void reportVideoAutoStart() {
    }

    @Override
    public void reportVideoBreak(long j) {
    }

    @Override
    public void reportVideoContinue(long j) {
    }

    @Override
    public void reportVideoPause(long j) {
    }

    @Override
    public void reportVideoStartError(int i, int i2) {
    }

    @Override
    public JsonElement serialize(Object obj, Type type) {
        return ((TreeTypeAdapter) this.target).gson.toJsonTree(obj, type);
    }
}
