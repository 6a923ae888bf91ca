/*
 * Transforms a path string with flag set to true: mode 0 uses transform, and any other mode uses
 * transformAlternate.
 */
package app.media2

import kotlin.jvm.internal.Lambda

class PathTransformFunction(val mode: Int) : Lambda<String>(1), (String) -> String {
    val flag: Boolean = true

    override fun invoke(p1: String): String = when (mode) {
        0 -> StringTransforms.transform(p1, flag)
        else -> StringTransforms.transformAlternate(p1, flag)
    }
}
