package com.welveno.android.rocketbrowser.ui.user

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.userinfo.coroutines.UserInfoClickListener
import app.userinfo.coroutines.applyUserSettingCoroutine
import app.userinfo.coroutines.collectUserInfoWhileStarted
import app.userinfo.coroutines.updateNicknameCoroutine
import com.jsddx.cfspeedbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.welveno.android.rocketbrowser.databinding.ActivityUserInfoBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import extensions.onClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in user's profile: nickname (edit dialog), gender (sheet), birthday (date picker),
 * log out and deregistration (both confirmed first). UserInfoClickListener kinds: 0 back, 5 gender
 * sheet, 7 date picker, 8 log out, 9 deregister.
 */
class UserInfoActivity : BaseActivity() {
    /**
     * Koin creates the ViewModel on the first read of value.
     */
    val viewModelLazy: Lazy<UserInfoViewModel> = viewModel()
    lateinit var binding: ActivityUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(R.string.text_user_info)
        binding.topBar.addLeftBackImageButton().onClick(UserInfoClickListener(this, 0))
        binding.itemNickname.onClick { showNicknameDialog() }
        binding.itemSex.onClick(UserInfoClickListener(this, 5))
        binding.itemBirthday.onClick(UserInfoClickListener(this, 7))
        binding.btnLogout.onClick(UserInfoClickListener(this, 8))
        binding.btnDeregister.onClick(UserInfoClickListener(this, 9))
        // Runs in the activity's scope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { collectUserInfoWhileStarted(this@UserInfoActivity) }
    }

    /** Shows the gender index (0 男, 1 女; nothing when unset). */
    fun updateSexView(sex: Int?) {
        // Any other value, such as 2 or null, clears the text.
        binding.tvSex.text = when (sex) {
            0 -> "男"
            1 -> "女"
            else -> ""
        }
    }

    /** Asks for a new nickname; a blank one is not sent. */
    private fun showNicknameDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.text_edit_nickname))
        // Starts from the nickname shown, so confirming unchanged text sends the same name again.
        builder.setDefaultText(binding.tvNickname.text)
        builder.addAction(getString(R.string.text_cancel)) { dialog, _ -> dialog.dismiss() }
        builder.addAction(0, getString(R.string.text_confirm), QMUIDialogAction.ACTION_PROP_POSITIVE) { dialog, _ ->
            val nickname = builder.editText.text?.toString()?.trim().orEmpty()
            // With a blank name the dialog stays open, so the user can type again or cancel.
            if (nickname.isNotEmpty()) {
                lifecycleScope.launch { updateNicknameCoroutine(nickname) }
                // Dismissed at once; the update runs in the activity's scope and outlives the
                // dialog.
                dialog.dismiss()
            }
        }
        builder.show()
    }

    companion object {
        /** The gender sheet's choice: sent to the server, shown once it is accepted. */
        @JvmStatic
        fun onGenderSelected(activity: UserInfoActivity, index: Int) {
            // The request runs in the activity's scope and is cancelled if the activity is
            // destroyed first.
            activity.lifecycleScope.launch { activity.applyUserSettingCoroutine(index) }
        }
    }
}
