package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

/**
 * A plain QMUI dialog around a layout its caller inflates and sets as the content view
 * (CustomDialogs.showCustomDialog, the tab list style chooser, permission tips).
 */
open class CustomDialog(context: Context) : QMUIBaseDialog(context, 0)
