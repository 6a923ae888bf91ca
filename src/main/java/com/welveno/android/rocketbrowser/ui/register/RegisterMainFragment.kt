package com.welveno.android.rocketbrowser.ui.register

import android.view.View
import app.register.ui.RegisterMainClickListener
import com.jsddx.cfspeedbrowser.R
import com.qmuiteam.qmui.arch.QMUIFragment
import com.welveno.android.rocketbrowser.databinding.FragmentRegisterMainBinding
import extensions.onClick
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * First page of RegisterActivity: WeChat sign-in and phone sign-up, both gated by the agreement
 * box (RegisterMainClickListener: 1 phone, 2 toggles the box, other kinds WeChat).
 */
class RegisterMainFragment : QMUIFragment() {
    /** Shared with RegisterActivity, which acts on the requests. */
    val viewModel: Lazy<RegisterViewModel> = activityViewModel()
    lateinit var binding: FragmentRegisterMainBinding

    override fun onCreateView(): View {
        binding = FragmentRegisterMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(rootView: View) {
        binding.topBar.setTitle(R.string.text_login_title)
        // Back closes the whole RegisterActivity, not just this page.
        binding.topBar.addLeftBackImageButton().onClick { requireActivity().finish() }
        // Kind 0 falls to the WeChat branch; 1 asks for the phone page and 2 toggles the agreement
        // box.
        binding.btnWechatLogin.onClick(RegisterMainClickListener(this, 0))
        binding.btnPhoneLogin.onClick(RegisterMainClickListener(this, 1))
        binding.agreementText.onClick(RegisterMainClickListener(this, 2))
    }
}
