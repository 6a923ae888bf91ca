package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.welveno.android.rocketbrowser.databinding.DialogMessageConfirmBinding
import extensions.onClick

/**
 * Asks the user to confirm [title]/[message]; the confirm button closes the dialog and runs
 * [onConfirm], cancel only closes it.
 */
class MessageConfirmDialog(context: Context, val onConfirm: () -> Any?) : AppCompatDialog(context) {

    var title: String = ""
    var message: String = ""

    private val binding = DialogMessageConfirmBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The width is 85% of the screen, for example 918 px on a 1080 px display. The height
        // wraps the content.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.btnCancel.onClick { dismiss() }
        binding.btnConfirm.onClick {
            // The dialog is dismissed before onConfirm runs, so onConfirm starts with this dialog
            // already closed.
            dismiss()
            onConfirm()
        }
    }

    /** Shows the dialog with the current title and message. */
    fun showDialog() = show()

    /**
     * Title and message are copied into the views at show time, so they can be set at any point
     * before show().
     */
    override fun show() {
        binding.title.text = title
        binding.message.text = message
        super.show()
    }
}
