package app.dialog.click

import android.app.Dialog

/**
 * Two dialogs shown one after the other: DialogSwitchListener closes [current] and shows [next];
 * DismissAndRunListener closes one of them around its action.
 */
class SwitchDialogs(
    @JvmField val current: Dialog,
    @JvmField val next: Dialog,
)
