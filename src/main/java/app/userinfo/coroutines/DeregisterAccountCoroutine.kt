/*
 * Deregisters the account through the repository, passing onDeregisterSuccess() along with the
 * request, then reports the outcome. The success message carries a LOGOUTFINISH action as its
 * callback, and UserInfoAction handles that id by finishing the activity; an error shows its
 * message instead.
 */
package app.userinfo.coroutines

import util.CurrentProcess
import app.di2.deregisterRequest
import app.di2.onDeregisterSuccess
import app.request.UserRequestType
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity

suspend fun UserInfoActivity.deregisterAccountCoroutine() {
    val viewModel= viewModelLazy.value
    val serviceLocator= viewModel.repository.value

    // Result types other than Success or Error fall through with no message.
    serviceLocator.flowTransformer.asResult(serviceLocator.deregisterRequest() ,serviceLocator.onDeregisterSuccess() , UserRequestType.DEREGISTER).apply {
        if (this is Result.Success){
            //注销成功
                  CurrentProcess.showSuccess(this@deregisterAccountCoroutine ,"账号已注销" , UserInfoAction(this@deregisterAccountCoroutine , UserInfoAction.LOGOUTFINISH))
        }else if(this is Result.Error){
            CurrentProcess.showError(this@deregisterAccountCoroutine , this.error.getErrorMessage())
        }
    }

}
