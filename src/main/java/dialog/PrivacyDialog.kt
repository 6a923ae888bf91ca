package dialog

import android.app.Activity
import android.app.Dialog
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.DialogPrivacyBinding
import extensions.onClick

/**
 * First-launch privacy-policy dialog of the cold launcher. It cannot be dismissed without a
 * choice: agreeing runs [onAgree] (store the agree flag, start the SDKs), disagreeing runs
 * [onDisagree] (leave the app). Channel "003" also tells the user that disagreeing exits.
 */
class PrivacyDialog(
    activity: Activity,
    isChannel003: Boolean,
    private val onAgree: () -> Any?,
    private val onDisagree: () -> Any?,
) {
    private val binding: DialogPrivacyBinding = DialogPrivacyBinding.inflate(activity.layoutInflater)

    @JvmField
    val dialog: Dialog = Dialog(activity)

    init {
        if (isChannel003) {
            // Appended, so the exit notice follows the layout's own message text.
            binding.textMessage.append("\n" + activity.getString(R.string.privacy_dialog_message_exit))
        }
        binding.btnAgree.onClick {
            // Dismissed before the callback, so the dialog is closed even when the callback leaves
            // the app.
            dialog.dismiss()
            onAgree()
        }
        binding.btnDisagree.onClick {
            dialog.dismiss()
            onDisagree()
        }
        dialog.setContentView(binding.root)
        // Back and outside taps do nothing; only the two buttons close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }
}
