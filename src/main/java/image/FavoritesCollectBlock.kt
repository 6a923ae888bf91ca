/*
 * Bundles about a dozen unrelated zero-argument callbacks into one class, and the integer kind
 * picks which body invoke runs against the stored target. Kind 0 decodes an image stream with
 * BitmapFactory in two passes: first it reads the bounds and, optionally, the exif orientation,
 * then it picks a config, a sample size and density scaling before the full decode, and finally
 * rotates or mirrors the bitmap into a drawable. Kind 1 builds a Room flow of shortcut categories,
 * kind 10 lists a connection's peer certificates, and kinds 9, 11 and the fallback return the
 * target or text about it. The other kinds return Unit after calling performAction, which shows a
 * message, posts a dots refresh, calls a wrapped function or closes a Koin scope.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment
import org.koin.android.scope.AndroidScopeComponent
import okhttp3.internal.connection.RealConnection
import data.ShortCutQueryCallable
import database.AppDatabase
import ext.showMessage
import ext.showToast
import org.koin.core.instance.ScopedInstanceFactory
import app.browser.PendingExternalIntent
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import okio.buffer
import org.koin.core.parameter.ParametersHolder
import provider.ProvidedValue
import org.koin.core.scope.Scope
import coil.util.toPx
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import java.security.cert.X509Certificate

/** Several small callbacks in one class; [kind] selects the body that [invoke] runs on [target]. */
class FavoritesCollectBlock(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Called from invoke for kinds 2, 3, 4, 5, 7, 8 and 12; any kind without its own branch here,
     * 12 included, falls to the scope-closing branch, so target must be a Scope there or the cast
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun performAction() {
        when (kind) {
            // nothing to do beyond the type check
            2 -> target as PendingExternalIntent
            // Kinds 3 to 5 show the same fixed text, as a toast on either activity or through
            // showMessage on the fragment.
            3 -> (target as ExplorerMainActivity).showToast("无法打开该文件类型")
            4 -> (target as DocumentFilesActivity).showToast("无法打开该文件类型")
            5 -> (target as DocumentFilesFragment).showMessage("无法打开该文件类型")
            // Kind 7 only runs the wrapped function; its result is dropped and invoke returns
            // Unit.
            7 -> (target as () -> Any?).invoke()
            8 -> {
                val view = target as BaseDotsIndicator
                // post queues refreshDots on the view's message queue instead of calling it
                // directly, so it runs after the caller returns.
                view.post(Runnable { view.refreshDots() })
            }
            else -> {
                // closes the scope and drops every instance scoped to it
                val injectionScope = target as Scope
                val logger = injectionScope.getKoin().logger
                val scopeId = injectionScope.id
                logger.log("|- (-) Scope - id:'$scopeId'")
                val callbacks = injectionScope._callbacks
                for (callback in callbacks) {
                    (callback.owner as AndroidScopeComponent).onCloseScope()
                }
                callbacks.clear()
                injectionScope._source = null
                // The scope is flagged closed before its instances are released.
                injectionScope._closed = true
                val registry = injectionScope.getKoin().scopeRegistry
                // Walks every scoped factory in the registry, not only the ones holding a value
                // for this scope.
                val factories = registry.container.instanceRegistry.instances.values.filterIsInstance<ScopedInstanceFactory<*>>()
                for (scopedFactory in factories) {
                    val onClose = scopedFactory.beanDefinition.callbacks.onClose
                    val values = scopedFactory.values
                    if (onClose != null) {
                        // onClose receives values[scopeId], which is null when the factory never
                        // created an instance in this scope.
                        onClose(values[scopeId])
                    }
                    values.remove(scopeId)
                }
                registry.scopes.remove(scopeId)
            }
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val decoder = target as BitmapStreamDecoder
                val options = BitmapFactory.Options()
                val imageSource = decoder.source
                val errorSource = ErrorCapturingSource(imageSource.source())
                val bufferedSource = errorSource.buffer()
                options.inJustDecodeBounds = true
                // The bounds pass fills outWidth, outHeight, outMimeType and outConfig without
                // allocating pixels; peek reads ahead without consuming the buffer, so later reads
                // still start at the first byte.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                // rethrow any error the source captured while reading
                errorSource.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // exif policy by ordinal: 0 never reads exif, 1 only for supported mime types, 2 always
                val readExif = when (decoder.exifPolicy.ordinal) {
                    0 -> false
                    1 -> outMimeType != null && outMimeType in ExifUtils.supportedMimeTypes
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifData = if (readExif) {
                    // Exif is read through another peek, so the buffered bytes stay available for
                    // the full decode.
                    val exif = ExifInterface(ExifInterfaceInputStream(bufferedSource.peek().inputStream()))
                    ExifData(exif.isFlipped, exif.rotationDegrees)
                } else {
                    ExifData.NONE
                }
                errorSource.exception?.let { throw it }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val requestOptions = decoder.options
                if (sdkInt >= 26) {
                    val colorSpace = requestOptions.colorSpace
                    if (colorSpace != null) {
                        com.ss.android.socialbase.appdownloader.a_2.s(options, colorSpace)
                    }
                }
                options.inPremultiplied = requestOptions.premultipliedAlpha
                var config = requestOptions.config
                val rotation = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                // Rotating or mirroring later draws onto a new bitmap, so the decode is forced to
                // ARGB_8888 when config is null or when l_2.L returns true for it.
                if ((isFlipped || rotation > 0) && (config == null || kotlin.jvm.internal.l_2.L(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 drops alpha and halves memory per pixel, and it is chosen only for JPEG,
                // which has no alpha channel.
                if (requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source whose bounds pass reported RGBA_F16 keeps that config unless HARDWARE
                // was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
                val metadata = imageSource.metadata()
                val context = requestOptions.context
                val size = requestOptions.size
                // For resource images where l_2.M returns true for size, nothing is sampled and
                // BitmapFactory scales from the resource density to the display density; for
                // example, 160 to 480 triples each side.
                if (metadata is ResourceMetadata && kotlin.jvm.internal.l_2.M(size)) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // A 90 or 270 degree rotation swaps the sides, so the source is compared with
                    // the target in its rotated orientation.
                    val rotated = rotation == 90 || rotation == 270
                    val srcWidth = if (rotated) options.outHeight else options.outWidth
                    val srcHeight = if (rotated) options.outWidth else options.outHeight
                    val scale = requestOptions.scale
                    val dstWidth = if (kotlin.jvm.internal.l_2.M(size)) srcWidth else size.width.toPx(scale)
                    val dstHeight = if (kotlin.jvm.internal.l_2.M(size)) srcHeight else size.height.toPx(scale)
                    // Integer division followed by highestOneBit gives the largest power of two
                    // not above the ratio. A source smaller than the target gives 0, which is
                    // raised to 1 below. A target dimension of 0 makes the division throw
                    // ArithmeticException.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // Example: a 4000x3000 source with a 1000x1000 target gives samples 4 and 2.
                    // Ordinal 0 picks 2 (2000x1500, both sides at least the target) and ordinal 1
                    // picks 4 (1000x750, inside the target).
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthSample, heightSample)
                        1 -> Math.max(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val widthPercent = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightPercent = dstHeight / (srcHeight / sampleSize.toDouble())
                    // Continuing with sample 2, the percents are 1000/2000 = 0.5 and 1000/1500 ≈
                    // 0.667. Ordinal 0 takes 0.667, so the result is about 1333x1000 and covers
                    // the target; ordinal 1 takes the smaller value so the image fits inside.
                    var multiplier = when (scale.ordinal) {
                        0 -> Math.max(widthPercent, heightPercent)
                        1 -> Math.min(widthPercent, heightPercent)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With allowInexactSize, a multiplier above 1 is capped, so the image is never
                    // enlarged past its sampled size.
                    if (requestOptions.allowInexactSize && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    options.inScaled = multiplier != 1.0
                    if (options.inScaled) {
                        if (multiplier > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity, and pinning one
                            // side at Int.MAX_VALUE keeps the ratio precise; for example, a
                            // multiplier of 0.5 gives a target density of about 1073741824.
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    // When the bounds pass reports no usable width or height, the decode runs at
                    // full size with no scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // use closes the buffered source, and the source it wraps, after this final decode
                // has read it from the start.
                val decoded = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                errorSource.exception?.let { throw it }
                var bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                // Setting the density to the display density means the drawable draws the bitmap
                // at its pixel size on this screen.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        // Mirroring happens before rotation because postScale and postRotate
                        // append in call order.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    // Example: a 100x50 bitmap rotated 90 degrees about (50, 25) maps to left 25,
                    // top -25, right 75, bottom 75, so translating by (-25, 25) moves it into the
                    // 50x100 bitmap created below.
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    val transformed = if (rotation == 90 || rotation == 270) {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.paint)
                    // The decoded bitmap is recycled once drawn, so only the transformed copy
                    // stays in use.
                    bitmap.recycle()
                    bitmap = transformed
                }
                // The flag is true whenever sampling or density scaling changed the decoded size
                // from the source size.
                DecodeResult(BitmapDrawable(context.resources, bitmap), options.inSampleSize > 1 || options.inScaled)
            }
            1 -> {
                val dao = (target as AppDatabase).shortCutDao()
                // The query takes no bind arguments, and the flow re-runs it whenever either
                // listed table changes; true asks Room to run it inside a transaction.
                val query = RoomSQLiteQuery.acquire("select * from short_cut_category order by sortOrder", 0)
                val tables = arrayOf("short_cut", "short_cut_category")
                CoroutinesRoom.createFlow(dao.db, true, tables, ShortCutQueryCallable(dao, query, 0))
            }
            // Kinds 2, 3, 4, 5, 7, 8 and 12 all run performAction only for its side effect and
            // then return Unit.
            2 -> {
                performAction()
                Unit
            }
            3 -> {
                performAction()
                Unit
            }
            4 -> {
                performAction()
                Unit
            }
            5 -> {
                performAction()
                Unit
            }
            7 -> {
                performAction()
                Unit
            }
            8 -> {
                performAction()
                Unit
            }
            // Kind 9 returns the target unchanged; kind 11 below does the same after a cast check.
            9 -> target
            10 -> {
                // The !! makes a connection with no handshake throw NullPointerException, and
                // every peer certificate must be an X509Certificate or the cast throws.
                val handshake = (target as RealConnection).handshake()!!
                handshake.peerCertificates.map { it as X509Certificate }
            }
            11 -> target as ProvidedValue
            12 -> {
                performAction()
                Unit
            }
            else -> "| >> parameters ${target as ParametersHolder} "
        }
    }
}
