/*
 * Sends the chosen sex value through the view model's repository. On success it updates the shown
 * sex and displays a success message; on error it displays the error's message.
 */
package app.userinfo.coroutines

import util.CurrentProcess
import app.di2.updateSexRequest
import app.request.UserRequestType
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity

suspend fun UserInfoActivity.applyUserSettingCoroutine(sex: Int) {
    val viewModel= viewModelLazy.value
    val serviceLocator=viewModel.repository.value
    // Any result other than Success or Error leaves the screen unchanged.
    serviceLocator.flowTransformer.asResult(serviceLocator.updateSexRequest(sex), null, UserRequestType.UPDATE_SEX).apply {
        if (this is Result.Success){
            updateSexView(sex)
            CurrentProcess.showSuccess(this@applyUserSettingCoroutine , "操作成功")
        }else if(this is Result.Error){
            CurrentProcess.showError(this@applyUserSettingCoroutine , this.error.getErrorMessage())
        }
    }

}
