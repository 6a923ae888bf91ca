/*
 * Sends a new nickname through the repository and reports the outcome. Unlike the deregister flow,
 * it passes null instead of a success callback.
 */
package app.userinfo.coroutines

import util.CurrentProcess
import app.di2.updateNicknameRequest
import app.request.UserRequestType
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity

suspend fun UserInfoActivity.updateNicknameCoroutine(nickname:String) {
    val viewModel= viewModelLazy.value
    val serviceLocator= viewModel.repository.value
    serviceLocator.flowTransformer.asResult(serviceLocator.updateNicknameRequest(nickname), null, UserRequestType.UPDATE_NICKNAME).apply {
        if (this is Result.Success){
                    // The nickname label is set only after Success, so a failed request leaves the
                    // previous nickname on screen.
                    binding.tvNickname.setText(nickname)
            CurrentProcess.showSuccess(this@updateNicknameCoroutine , "操作成功")
        }else if(this is Result.Error){
            CurrentProcess.showError(this@updateNicknameCoroutine , this.error.getErrorMessage())
        }
    }



}
