package actions

import app.browser.PendingExternalIntent

/**
 * The dismiss callback of the "open the other app?" dialog (RocketWebViewClient): kind 2 gets the
 * pending external intent and leaves it unopened, the page stays as it is.
 */
class IntentAction(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // The cast fails with ClassCastException for any other target type; nothing is opened
            // or cancelled here.
            2 -> target as PendingExternalIntent
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }
}
