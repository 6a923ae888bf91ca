package state

/**
 * Mode of a list page with multi-select (favorites, history): [NormalMode] or [SelectionMode].
 * The view models flip between the two with toggleState().
 */
sealed interface ViewState

/** The list opens items on click; no checkboxes. */
object NormalMode : ViewState

/** Edit mode: rows show checkboxes and can be selected for deletion. */
object SelectionMode : ViewState
