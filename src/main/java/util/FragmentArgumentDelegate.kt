package util

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** A fragment property kept in the fragment's arguments under the property's name. */
object FragmentArgumentDelegate {
    /**
     * Throws when the fragment has no arguments yet. A wrong T fails only where the caller uses
     * the value.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any?) {
        // Arguments are created on the first set. Later sets add to the same bundle and overwrite
        // only this property's key.
        val arguments = thisRef.arguments ?: bundleOf().also { thisRef.arguments = it }
        arguments.putAll(bundleOf(property.name to value))
    }
}
