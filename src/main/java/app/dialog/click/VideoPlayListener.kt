package app.dialog.click

/** MenuBuilder's default page-selected callback: the menu's pages need no action when one is shown. */
object VideoPlayListener : (Any?) -> Unit {
    /**
     * Accepts any page, null included, and does nothing.
     */
    override fun invoke(page: Any?) = Unit
}
