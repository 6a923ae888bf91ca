package app.browser.callbacks

import android.os.Bundle
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Supplies a value chosen by [kind], mostly [SimpleDateFormat] instances.
 */
class FormatProvider(
    private val kind: Int
) : () -> Any? {

    /**
     * Every call builds a new object, so callers holding a SimpleDateFormat get their own unshared
     * instance. Kinds not matched below, such as 22, fall through to a new ThreadLocal.
     */
    override fun invoke(): Any? = when (kind) {
        21           -> ThreadLocal<Any>()
        // Reflective handle to the hidden Bundle.putIBinder method
        20           -> {
            // getMethod throws NoSuchMethodException if the platform Bundle has no public
            // putIBinder(String, IBinder), so kind 20 fails when invoked rather than returning
            // null.
            val method = Bundle::class.java.getMethod("putIBinder", String::class.java, IBinder::class.java)
            method.isAccessible = true
            method
        }
        19           -> null
        // SupervisorJob keeps one failed child from cancelling the scope's other children; each
        // call returns a separate scope.
        18           -> CoroutineScope(Dispatchers.Main + SupervisorJob())
        // These kinds return Unit rather than null, so callers can tell them apart from kind 19.
        0, 1, 2, 3, 4, 5, 12, 13, 14, 15, 16, 17 -> Unit

        // HH:mm
        6            -> SimpleDateFormat("HH:mm", Locale.CHINA)

        // MM/dd HH:mm
        7            -> SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)

        // yyyy-MM-dd
        8            -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

        // yyyy/MM/dd
        9            -> SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)

        // yyyy-MM-dd HH:mm
        10           -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

        // MM/dd
        11           -> SimpleDateFormat("MM/dd", Locale.CHINA)

        else         -> ThreadLocal<Any>()
    }

    /**
     * Shared instances only fix the kind; each invoke still creates a fresh value.
     */
    companion object {
        /** Provider that returns Unit */
        val FALLBACK = FormatProvider(1)

        /** Provider that returns Unit */
        val NULL_PROVIDER = FormatProvider(4)

        /** Provider that returns Unit */
        val BLANK_PROVIDER = FormatProvider(5)

        /** Provider for HH:mm text */
        val TIME_ONLY_FORMAT = FormatProvider(6)

        /** Provider for MM/dd HH:mm text */
        val MONTH_DAY_TIME_FORMAT = FormatProvider(7)

        /** Provider for yyyy-MM-dd text */
        val ISO_DATE_FORMAT = FormatProvider(8)
        /** Provider for yyyy/MM/dd text */
        val SLASH_DATE_FORMAT = FormatProvider(9)

        /** Provider for yyyy-MM-dd HH:mm text */
        val ISO_DATE_TIME_FORMAT = FormatProvider(10)

        /** Provider for MM/dd text */
        val MONTH_DAY_FORMAT = FormatProvider(11)

        /** Provider that returns Unit */
        val TYPE_15 = FormatProvider(15)

        /** Provider that returns Unit */
        val TYPE_16 = FormatProvider(16)

        /** Provider that returns Unit */
        val TYPE_17 = FormatProvider(17)

        /** Provider that returns a coroutine scope */
        val TYPE_18 = FormatProvider(18)

        /** Provider that always returns null */
        val TYPE_19 = FormatProvider(19)

        /** Provider that creates thread-local instances */
        val THREAD_LOCAL = FormatProvider(21)

        /** Provider that creates thread-local instances */
        val THREAD_LOCAL_FALLBACK = FormatProvider(22)
    }
}
