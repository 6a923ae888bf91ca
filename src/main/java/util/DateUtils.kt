package util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date helpers; the day formatter is built on first use.
 */
object DateUtils {
    /**
     * The default locale is read once, at first use, so a later locale change does not reach this
     * formatter.
     */
    @JvmField
    val lazyValue: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }
}
