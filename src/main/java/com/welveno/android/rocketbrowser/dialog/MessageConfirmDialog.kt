package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import app.dialog.click.MessageConfirmClickListener
import com.welveno.android.rocketbrowser.databinding.DialogMessageConfirmBinding
import extensions.onClick

/**
 * A title and a message with cancel and confirm: confirm runs [onConfirm] and closes
 * (MessageConfirmClickListener kind 0), cancel only closes (kind 1).
 */
class MessageConfirmDialog(context: Context, val onConfirm: () -> Unit) : AppCompatDialog(context) {
    val binding: DialogMessageConfirmBinding = DialogMessageConfirmBinding.inflate(LayoutInflater.from(context))
    var title: String = ""
    var message: String = ""

    init {
        setContentView(binding.root)
        binding.btnConfirm.onClick(MessageConfirmClickListener(this, 0))
        binding.btnCancel.onClick(MessageConfirmClickListener(this, 1))
    }

    /** Shows the dialog with the title and message set so far. */
    fun showDialog() {
        binding.title.text = title
        binding.message.text = message
        show()
    }
}
