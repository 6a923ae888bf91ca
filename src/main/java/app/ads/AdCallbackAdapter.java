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
import encoder.EncodeOptions;
import encoder.ResourceEncoder;
import data.Releasable;
import display.Dimens;
import display.ValueProvider;
import pool.ByteArrayPool;
import cache.CallbackHolder;
import cache.DigestWrapper;
import loader.DecodeHandler;
import loader.DecodeOptions;
import loader.Encoder;
import loader.ResourceHandler;
import loader.Transformer;
import app.loader.TimeoutUrlLoader;
import stream.MarkableInputStream;
import request.RequestListener;
import widget.ExtraInsetsView;
import fragment.FragmentBase;
import fragment.FragmentHost;
import reedsolomon.GaloisField;
import reedsolomon.ReedSolomonException;
import prefs.PrefValue;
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
 * One class that serves many roles: kind selects which interface behaviour applies and fixes the
 * runtime type of target, so every cast on target is only valid for the kinds that set it up.
 */
public final class AdCallbackAdapter implements IMediationCustomizeVideo, NativeADEventListener, UnifiedBannerADListener, Releasable, ConfigListener, Transformer, Encoder, ResourceEncoder, FragmentHost, RequestListener, EventListener, JsonSerializationContext, JsonDeserializationContext, ValueProvider {
    public int kind;
    public final Object target;

    public AdCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Accepts only "data:image...;base64,<payload>" strings; the payload after the first comma is
     * decoded whole into memory, and a malformed payload makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of ','; only the first comma splits header from payload.
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!str.substring(0, indexOf).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        String substring = str.substring(indexOf + 1);
        byte[] decode = Base64.decode(substring, 0);
        return new ByteArrayInputStream(decode);
    }

    /**
     * List-builder role (kind 29): target is an ArrayList with the given initial capacity, used by
     * add, addAllSpread, size and copyToArray.
     */
    public AdCallbackAdapter(int i) {
        this.kind = 29;
        this.target = new ArrayList(i);
    }

    /**
     * Kind 6 wraps the stream so it can be rewound; the 5242880-byte (5 MiB) mark means a reset
     * only works while no more than that has been read since construction.
     */
    public AdCallbackAdapter(InputStream inputStream, ByteArrayPool byteArrayPool) {
        this.kind = 6;
        this.target = new MarkableInputStream(inputStream, byteArrayPool);
        ((MarkableInputStream) this.target).mark(5242880);
    }

    public AdCallbackAdapter(Context context) {
        this.kind = 26;
        this.target = context.getSharedPreferences("qmui_latest_visit", 0);
    }

    @Override
    public void release() {
        switch (this.kind) {
            case 6:
                ((MarkableInputStream) this.target).release();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 8 nests a kind-7 adapter that holds the descriptor itself; obtainTarget reaches it
     * through rewindDescriptor.
     */
    public AdCallbackAdapter(ParcelFileDescriptor parcelFileDescriptor) {
        this.kind = 8;
        this.target = new AdCallbackAdapter(parcelFileDescriptor, 7);
    }

    public AdCallbackAdapter() {
        this.kind = 15;
        this.target = new CallbackHolder(this);
    }

    /**
     * Kinds 17, 25 and 27 get a dedicated target; every other kind gets a kind-13 adapter pointing
     * back at this one.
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
     * The delegated constructor already stores kind 23, so the reassignment leaves kind unchanged.
     */
    public AdCallbackAdapter(TreeTypeAdapter treeTypeAdapter) {
        this(treeTypeAdapter, 23);
        this.kind = 23;
    }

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

    /**
     * Kind 6 resets the stream to the mark taken in the constructor before handing it out, so each
     * caller reads from the start; any other kind falls through to rewinding a file descriptor,
     * which casts target and fails unless the kind-8 layout is in place.
     */
    @Override
    public Object obtainTarget() throws IOException {
        switch (this.kind) {
            case 5:
                return this.target;
            case 6:
                MarkableInputStream markableInputStream = (MarkableInputStream) this.target;
                markableInputStream.reset();
                return markableInputStream;
            default:
                return rewindDescriptor();
        }
    }

    /**
     * SHA-256 is available on every Java platform, so the checked exception is rethrown unchecked
     * rather than declared.
     */
    @Override
    public Object create() {
        try {
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Raw insets are divided by density before the view's extra insets are added, and the float
     * sums are truncated toward zero. For example left inset 84 at density 2.0 with extra 8 gives
     * (int)(42 + 8) = 50.
     */
    @Override
    public void applyInsets(View view, Insets insets) {
        ExtraInsetsView extraInsetsView = (ExtraInsetsView) this.target;
        if (ExtraInsetsView.isEnabled(extraInsetsView)) {
            Context context = extraInsetsView.getContext();
            float scale = Dimens.scale;
            float density = context.getResources().getDisplayMetrics().density;
            float extraInsetLeft = extraInsetsView.getExtraInsetLeft(density);
            float left = insets.left;
            float extraInsetTop = extraInsetsView.getExtraInsetTop(density);
            float top = insets.top;
            float extraInsetRight = extraInsetsView.getExtraInsetRight(density);
            float right = insets.right;
            float extraInsetBottom = extraInsetsView.getExtraInsetBottom(density);
            float bottom = insets.bottom;
            ExtraInsetsView.applyRect(extraInsetsView, new Rect((int) ((left / density) + extraInsetLeft), (int) ((top / density) + extraInsetTop), (int) ((right / density) + extraInsetRight), (int) ((bottom / density) + extraInsetBottom)));
        }
    }

    /**
     * Spreads an array, Collection, Iterable or Iterator into the list; null and empty arrays add
     * nothing, and any other type throws UnsupportedOperationException. Collection is tested
     * before Iterable so it takes the bulk addAll path.
     */
    public final void addAllSpread(Object obj) {
        if (obj == null) {
            return;
        }
        Object list = this.target;
        if (obj instanceof Object[]) {
            Object[] array = (Object[]) obj;
            if (array.length > 0) {
                ((ArrayList) list).ensureCapacity(((ArrayList) list).size() + array.length);
                Collections.addAll((ArrayList) list, array);
                return;
            }
            return;
        }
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
     * Synchronized on this adapter, so it only excludes other callers that lock the same instance.
     */
    public final synchronized void clearCache() {
        ((HashMap) this.target).clear();
    }

    /**
     * Only queues removals on the editor; nothing changes until the caller commits or applies it.
     * An empty prefix matches and removes every key.
     */
    public final void removePrefixed(SharedPreferences.Editor editor, String str) {
        for (String key : ((SharedPreferences) this.target).getAll().keySet()) {
            if (key.startsWith(str)) {
                editor.remove(key);
            }
        }
    }

    @Override
    public ResourceHandler createHandler(DecodeOptions decodeOptions) {
        switch (this.kind) {
            case 14:
                return new DecodeHandler((AdCallbackAdapter) this.target, 1);
            default:
                return new TimeoutUrlLoader((AdCallbackAdapter) this.target);
        }
    }

    // Reed-Solomon decoding: corrects the received words in place and returns how many errors were corrected.
    public final int decodeErrors(int[] received, int twoS) throws ReedSolomonException {
        GaloisField galoisField = (GaloisField) this.target;
        com.bumptech.glide.k_2 receivedPoly = new com.bumptech.glide.k_2(galoisField, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for (int i = 0; i < twoS; i++) {
            int evaluation = receivedPoly.q(galoisField.expTable[galoisField.generatorBase + i]);
            syndromeCoefficients[(twoS - 1) - i] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        if (noError) {
            return 0;
        }
        com.bumptech.glide.k_2 r = new com.bumptech.glide.k_2(galoisField, syndromeCoefficients);
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // Monomial x^twoS as the starting dividend of the extended Euclidean run.
        int[] monomialCoefficients = new int[twoS + 1];
        monomialCoefficients[0] = 1;
        com.bumptech.glide.k_2 rLast = new com.bumptech.glide.k_2(galoisField, monomialCoefficients);
        if (rLast.x() < r.x()) {
            com.bumptech.glide.k_2 swap = rLast;
            rLast = r;
            r = swap;
        }
        com.bumptech.glide.k_2 tLast = galoisField.zero;
        com.bumptech.glide.k_2 t = galoisField.one;
        // Euclid stops once the remainder degree drops below twoS/2; the remainder then gives the
        // error evaluator and t the error locator.
        while (r.x() * 2 >= twoS) {
            if (r.E()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            com.bumptech.glide.k_2 zero = galoisField.zero;
            int dltInverse = galoisField.inverse(r.w(r.x()));
            com.bumptech.glide.k_2 quotient = zero;
            // Long division: each pass removes the leading term of rLast by subtracting a scaled,
            // shifted copy of r; addition and subtraction are both XOR in this field.
            while (rLast.x() >= r.x() && !rLast.E()) {
                int degreeDiff = rLast.x() - r.x();
                int scale = galoisField.multiply(rLast.w(rLast.x()), dltInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                com.bumptech.glide.k_2 term;
                if (scale == 0) {
                    term = zero;
                } else {
                    int[] termCoefficients = new int[degreeDiff + 1];
                    termCoefficients[0] = scale;
                    term = new com.bumptech.glide.k_2(galoisField, termCoefficients);
                }
                quotient = quotient.o(term);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                com.bumptech.glide.k_2 shifted;
                if (scale == 0) {
                    shifted = ((GaloisField) r.b).zero;
                } else {
                    int length = ((int[]) r.c).length;
                    int[] shiftedCoefficients = new int[degreeDiff + length];
                    for (int i = 0; i < length; i++) {
                        shiftedCoefficients[i] = ((GaloisField) r.b).multiply(((int[]) r.c)[i], scale);
                    }
                    shifted = new com.bumptech.glide.k_2((GaloisField) r.b, shiftedCoefficients);
                }
                rLast = rLast.o(shifted);
            }
            if (!((GaloisField) quotient.b).equals((GaloisField) t.b)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            com.bumptech.glide.k_2 product;
            if (!quotient.E() && !t.E()) {
                int[] quotientCoefficients = (int[]) quotient.c;
                int quotientLength = quotientCoefficients.length;
                int[] tCoefficients = (int[]) t.c;
                int tLength = tCoefficients.length;
                int[] productCoefficients = new int[quotientLength + tLength - 1];
                for (int i = 0; i < quotientLength; i++) {
                    int coefficient = quotientCoefficients[i];
                    for (int j = 0; j < tLength; j++) {
                        productCoefficients[i + j] ^= ((GaloisField) quotient.b).multiply(coefficient, tCoefficients[j]);
                    }
                }
                product = new com.bumptech.glide.k_2((GaloisField) quotient.b, productCoefficients);
            } else {
                product = ((GaloisField) quotient.b).zero;
            }
            com.bumptech.glide.k_2 nextT = product.o(tLast);
            // A remainder that did not drop below the divisor's degree means the field arithmetic
            // is inconsistent, so this is raised as an unchecked error.
            if (rLast.x() >= r.x()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + rLast + ", rLast: " + r);
            }
            tLast = t;
            t = nextT;
            com.bumptech.glide.k_2 remainder = rLast;
            rLast = r;
            r = remainder;
        }
        // The locator is normalised so its constant term is 1; a zero constant term cannot be
        // normalised and makes the word undecodable.
        int sigmaTildeAtZero = t.w(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = galoisField.inverse(sigmaTildeAtZero);
        com.bumptech.glide.k_2 sigma = t.G(inverse);
        com.bumptech.glide.k_2 omega = r.G(inverse);
        int numErrors = sigma.x();
        int[] errorLocations;
        // A degree-1 locator gives its single error location straight from its coefficient, with
        // no root search.
        if (numErrors == 1) {
            errorLocations = new int[]{sigma.w(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            // Chien search: every nonzero field element is tried as a root, and the inverse of
            // each root is an error location. Finding fewer roots than the degree means more
            // errors than can be corrected.
            for (int i = 1; i < galoisField.size && found < numErrors; i++) {
                if (sigma.q(i) == 0) {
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
        for (int i = 0; i < length; i++) {
            int xiInverse = galoisField.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < length; j++) {
                if (i != j) {
                    int term = galoisField.multiply(errorLocations[j], xiInverse);
                    // Flipping the low bit equals 1 + term in characteristic 2, producing the
                    // factor (1 - X_j/X_i) of Forney's formula.
                    denominator = galoisField.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            int magnitude = errorMagnitudes[i] = galoisField.multiply(omega.q(xiInverse), galoisField.inverse(denominator));
            // With a nonzero generator base Forney's result needs one more factor of X_i^-1.
            if (galoisField.generatorBase != 0) {
                errorMagnitudes[i] = galoisField.multiply(magnitude, xiInverse);
            }
        }
        for (int i = 0; i < errorLocations.length; i++) {
            int lastIndex = received.length - 1;
            int location = errorLocations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // The log of a location counts back from the end of the array; a location beyond the
            // array length means the decoded error lies outside the received word.
            int position = lastIndex - galoisField.logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            received[position] ^= errorMagnitudes[i];
        }
        return errorLocations.length;
    }

    /**
     * Copies with a pooled 64 KiB buffer that is always returned in finally. An IOException only
     * produces a debug log and a false result, so a partially written file can remain on disk. The
     * extra close in finally repeats a close that may already have run, which a FileOutputStream
     * allows.
     */
    @Override
    public boolean writeStreamToFile(Object obj, File file, EncodeOptions encodeOptions) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.target;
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
     * disappear on commit. Every branch condition compares String.class with a primitive type and
     * is never true, so each value is written with putString under the prefix plus "s" and must be
     * a String, or the cast throws ClassCastException. Null values are skipped.
     */
    public final void saveTypedPreferences(SharedPreferences.Editor editor, String str, HashMap map) {
        removePrefixed(editor, str);
        if (map.size() > 0) {
            for (String key : (Set<String>) map.keySet()) {
                PrefValue prefValue = (PrefValue) map.get(key);
                if (prefValue != null) {
                    if (String.class.equals(Integer.TYPE)) {
                        editor.putInt(str + "i" + key, ((Integer) prefValue.value).intValue());
                    } else if (String.class.equals(Boolean.TYPE)) {
                        editor.putBoolean(str + "b" + key, ((Boolean) prefValue.value).booleanValue());
                    } else if (String.class.equals(Float.TYPE)) {
                        editor.putFloat(str + "f" + key, ((Float) prefValue.value).floatValue());
                    } else if (String.class.equals(Long.TYPE)) {
                        editor.putLong(str + "l" + key, ((Long) prefValue.value).longValue());
                    } else {
                        editor.putString(str + "s" + key, (String) prefValue.value);
                    }
                }
            }
        }
    }

    /**
     * Seeks the shared descriptor back to offset 0 so each consumer reads from the start; errno
     * failures are surfaced as IOException.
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
                // For any kind other than 1 and 2, target must be an AdRequestHolder, and the
                // event is dropped if no ad object has been attached yet.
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
        // The guard makes the first of onADReceive and onNoAD win; any later success or failure
        // callback for the same request is ignored.
        if (((AdRequestHolder) obj).callbackInvoked) {
            return;
        }
        ((AdRequestHolder) obj).callbackInvoked = true;
        if (((AdRequestHolder) obj).bannerView != null) {
            if (((AdRequestHolder) obj).loader.adapter.isClientBidding()) {
                // A non-positive eCPM is reported as 0.0.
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

    /**
     * Kinds 18 and 19 append the wrapped fragment so log output can identify it.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 18:
                return super.toString() + "{fragment=" + ((FragmentBase) this.target) + "}";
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
