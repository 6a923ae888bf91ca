package shortcut

import model.ShortCut2

/** Told when the add button of a link shortcut that is not on the home grid yet is tapped. */
interface OnShortCutAddListener {
    /**
     * added is a var, so the row can be marked in place.
     */
    fun onAddShortCut(item: ShortCut2)
}
