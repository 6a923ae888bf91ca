package script

import android.webkit.ValueCallback

/** Result callback of an injected page script; the scripts return nothing the browser uses. */
class ScriptResultCallback : ValueCallback<String> {
    /**
     * The result, null included, is discarded.
     */
    override fun onReceiveValue(value: String?) {
    }
}
