package app.userinfo.coroutines

import util.CurrentProcess
import app.di2.ServiceLocator
import app.di2.deregisterRequest
import app.di2.onDeregisterSuccess
import app.request.UserRequestType
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import com.welveno.android.rocketbrowser.ui.user.UserInfoViewModel

suspend fun UserInfoActivity.logoutCoroutine() {
    val viewModel= viewModelLazy.value as UserInfoViewModel
    val serviceLocator= viewModel.repository.value as ServiceLocator

    // Only Success and Error are handled; any other result leaves the screen unchanged and shows
    // nothing.
    serviceLocator.flowTransformer.asResult(serviceLocator.deregisterRequest() ,serviceLocator.onDeregisterSuccess() , UserRequestType.DEREGISTER).apply {
        if (this is Result.Success){
            //注销成功
                  CurrentProcess.showSuccess(this@logoutCoroutine ,"账号已注销" , UserInfoAction(this@logoutCoroutine , UserInfoAction.LOGOUTFINISH))
        }else if(this is Result.Error){
            CurrentProcess.showError(this@logoutCoroutine , this.error.getErrorMessage())
        }
    }

}
