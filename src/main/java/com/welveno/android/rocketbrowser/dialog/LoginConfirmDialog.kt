package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import app.dialog.click.LoginConfirmClickListener
import com.welveno.android.rocketbrowser.databinding.DialogLoginConfirmBinding
import extensions.onClick

/**
 * Asks the user to accept the agreement before signing in: agreeing runs [onConfirm]
 * (LoginConfirmClickListener) and closes; cancel only closes.
 */
class LoginConfirmDialog(context: Context, private val onConfirm: () -> Unit) : AppCompatDialog(context) {
    val binding: DialogLoginConfirmBinding = DialogLoginConfirmBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Only this button runs onConfirm.
        binding.btnConfirm.onClick(LoginConfirmClickListener(onConfirm, this, 0))
        // Cancel only dismisses. onConfirm never runs from this button.
        binding.btnCancel.onClick { dismiss() }
    }
}
