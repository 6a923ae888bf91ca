package shortcut

/** A link of the link pages is a platform shortcut row. */
typealias LinkItem = model.ShortCut2

/** Told when a link of the link pages is tapped (ShortCutSelectClick). */
interface OnLinkItemClickListener {
    /**
     * Receives the whole shortcut row of the tapped link.
     */
    fun onLinkItemClick(item: LinkItem)
}
