/*
 * Click and collection bodies for the phone sign-in fragment. ClickHandler is one (View) -> Unit
 * whose kind picks the action. The send-code and sign-in actions read their inputs from the
 * fragment's binding and run on the view lifecycle scope. They report the Result through
 * CurrentProcess success or error messages. StateCollectBlock hands SaveSettingCoroutine to
 * repeatOnLifecycle, so that block runs each time the view reaches STARTED.
 */
package registration

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.register.ui.SaveSettingCoroutine
import app.register.ui.registerRequestRunner
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.CurrentProcess
import kotlin.coroutines.Continuation

/**
 * The phone page's click actions: 0 the top bar's back (back to the main page), 1 the area over
 * the agreement box (toggles it), 2 sends the SMS code, 3 signs in with phone and code.
 */
class ClickHandler(private val fragment: PhoneRegisterFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = fragment.binding
        when (kind) {
            // Returns to the previous entry of the parent fragment manager; popBackStack applies
            // the change asynchronously.
            0 -> fragment.parentFragmentManager.popBackStack()
            1 -> binding.checkbox.toggle()
            2 -> {
                // Trimmed, and a null text becomes empty, so a blank field fails the length check
                // below.
                val phone = binding.editPhone.text?.toString()?.trim().orEmpty()
                // Only the length is checked: "12345678901" passes, while a 10-character entry
                // shows the toast and sends nothing.
                if (phone.length != 11) {
                    CurrentProcess.showToast(fragment, "请输入正确的手机号")
                    return
                }
                val viewModel = fragment.viewModel.value as RegisterViewModel
                // On the view lifecycle's scope the request is cancelled if the view is destroyed
                // before the reply comes, and then nothing is shown.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Results that are neither Success nor Error show nothing.
                    when (val result = viewModel.sendCode(phone)) {
                        is Result.Success -> CurrentProcess.showSuccess(fragment, "验证码已发送")
                        is Result.Error -> CurrentProcess.showError(fragment, result.error.errorMessage ?: "")
                        else -> Unit
                    }
                }
            }
            else -> {
                // Sign-in needs the agreement box checked; with it unchecked only the toast
                // appears and no request is made.
                if (!binding.checkbox.isChecked) {
                    CurrentProcess.showToast(fragment, "请先阅读并同意用户协议和隐私政策")
                    return
                }
                val phone = binding.editPhone.text?.toString()?.trim().orEmpty()
                val code = binding.editCode.text?.toString()?.trim().orEmpty()
                val viewModel = fragment.viewModel.value as RegisterViewModel
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // The trimmed phone and code go to registerRequestRunner as they are; a null
                    // error message is shown as an empty text.
                    when (val result = registerRequestRunner(viewModel, phone, code)) {
                        is Result.Success -> CurrentProcess.showSuccess(fragment.requireActivity(), "登录成功") {
                            // Runs from the success message's block; activity?. skips the finish
                            // if the fragment has already been detached.
                            fragment.activity?.finish()
                        }
                        is Result.Error -> CurrentProcess.showError(fragment, result.error.errorMessage ?: "")
                        else -> Unit
                    }
                }
            }
        }
    }
}

/**
 * Launched once on the phone page's view: while the view is STARTED it follows the SMS countdown
 * (SaveSettingCoroutine starts the collector).
 */
class StateCollectBlock(
    private val fragment: PhoneRegisterFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed. It launches the block
        // again on each STARTED and cancels it when the view drops below STARTED. The scope
        // argument is not used.
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            SaveSettingCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
