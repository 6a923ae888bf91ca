package app.popup

import android.app.Dialog

/** A list-picker popup: the dialog that ItemClickHandler (kind 1) dismisses after a pick. */
class PopupDialog(val dialog: Dialog)
