package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import app.dialog.click.ConfirmCheckboxClickListener
import com.welveno.android.rocketbrowser.databinding.DialogConfirmCheckboxBinding
import extensions.onClick

/**
 * A question with a checkbox (e.g. "open the other app?" with "block and don't ask again"):
 * confirm hands the box's state to [callback] and closes (ConfirmCheckboxClickListener kind 0),
 * cancel closes (kind 1); [onCancel] runs when the dialog is cancelled with back or outside.
 */
class ConfirmWithCheckboxDialog(
    context: Context,
    val callback: (Boolean) -> Unit,
    private val onCancel: () -> Any?,
) : AppCompatDialog(context) {
    val binding: DialogConfirmCheckboxBinding = DialogConfirmCheckboxBinding.inflate(LayoutInflater.from(context))

    @JvmField
    var title: String = ""

    @JvmField
    var message: String = ""

    @JvmField
    var checkboxText: String = ""

    init {
        setContentView(binding.root)
        binding.btnConfirm.onClick(ConfirmCheckboxClickListener(this, 0))
        binding.btnCancel.onClick(ConfirmCheckboxClickListener(this, 1))
        // onCancel runs only on a cancel (back or a touch outside). A plain dismiss does not
        // trigger it.
        setOnCancelListener { onCancel() }
    }

    /**
     * The texts are copied into the views at show time, so the fields can be set at any point
     * before show().
     */
    override fun show() {
        binding.title.text = title
        binding.message.text = message
        binding.checkBox.text = checkboxText
        super.show()
    }
}
