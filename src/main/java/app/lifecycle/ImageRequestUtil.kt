/*
 * Two helpers over Coil's ImageRequest: isTargetSameView reduces the request's precision and size
 * resolvers to a Boolean, and resolveDrawable picks between a given drawable, a resource id and a
 * fallback.
 */
package app.lifecycle

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.target.GenericViewTarget
import coil.request.DefaultRequestOptions
import coil.request.ImageRequest
import coil.size.DisplaySizeResolver
import coil.size.ViewSizeResolver
import kotlin.jvm.internal.l_2

val registry = DefaultRequestOptions()

fun isTargetSameView(request: ImageRequest): Boolean {
    // Branches on the precision ordinal: 0 always yields false and 1 always yields true; only 2
    // goes on to inspect the size resolvers.
    return when (request.precision.ordinal) {
        0 -> false
        1 -> true
        2 -> {
            val definedSizeResolver = request.defined.sizeResolver
            val sizeResolver = request.sizeResolver
            // No explicitly defined size resolver plus a display-sized resolver in use is enough
            // for true.
            if (definedSizeResolver == null && sizeResolver is DisplaySizeResolver) {
                return true
            }
            // 视图目标与尺寸解析所用的视图是同一个 ImageView
            val target = request.target
            if (target is GenericViewTarget<*> && sizeResolver is ViewSizeResolver<*>) {
                if (target.view is ImageView && target.view === sizeResolver.view) {
                    return true
                }
            }
            false
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

fun resolveDrawable(
    request: ImageRequest,
    drawable: Drawable?,
    @DrawableRes resId: Int?,
    error: Drawable?
): Drawable? {
    // Example: a null drawable with resId 0 returns null, not error; error is returned only when
    // resId itself is null.
    return drawable ?: if (resId != null) {
        when (resId) {
            0 -> null
            else -> l_2.u(resId, request.context)
        }
    } else error// 先判drawable 不为空再判resId 不为空
}
