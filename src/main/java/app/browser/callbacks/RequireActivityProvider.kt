package app.browser.callbacks

import androidx.fragment.app.Fragment

/**
 * Simple provider that returns either the fragment itself or the activity
 * bound to it.
 */
class RequireActivityProvider(
    private val fragment: Fragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Any other kind calls requireActivity, which throws IllegalStateException if the fragment
        // is not attached.
        3, 20 -> fragment
        else -> fragment.requireActivity()
    }
}
