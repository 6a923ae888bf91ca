/*
 * Wraps a callback so that calling this object as a function posts a CallbackRunnable to the UI
 * thread of a StartoverBaseActivity, with a code picked by kind.
 */
package app.activity.dispatch

import com.bumptech.glide.k_2
import com.welveno.ad.delegate.CallbackRunnable
import com.welveno.startover_lib.base.StartoverBaseActivity
import app.browser.callbacks.FormatProvider

class ActivityDispatcher(private val activityRef: k_2, private val callback: FormatProvider, private val kind: Int): () -> Unit {
    fun dispatch() {
        // Kind 0 posts code 4, kind 1 posts code 5, and any other kind, such as 2 or -1, posts
        // code 6.
        when (kind) {
            // If activityRef.b is null, this throws UninitializedPropertyAccessException and posts
            // nothing. A non-null value of another type fails the cast.
            0 -> ((activityRef.b as StartoverBaseActivity?)
                ?: throw UninitializedPropertyAccessException("lateinit property activity has not been initialized")).runOnUiThread(
                CallbackRunnable(callback, 4)
            )
            1 -> ((activityRef.b as StartoverBaseActivity?)
                ?: throw UninitializedPropertyAccessException("lateinit property activity has not been initialized")).runOnUiThread(
                CallbackRunnable(callback, 5)
            )
            else -> ((activityRef.b as StartoverBaseActivity?)
                ?: throw UninitializedPropertyAccessException("lateinit property activity has not been initialized")).runOnUiThread(
                CallbackRunnable(callback, 6)
            )
        }
    }

    /**
     * Calling the object as a function runs dispatch.
     */
    override fun invoke() = dispatch()
}
