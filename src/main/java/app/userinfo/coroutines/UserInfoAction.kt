/*
 * Maps an action id to a step on the user-info screen: finish it, start deregistration, or log
 * out. Instances serve as callbacks for confirmation dialogs and success messages.
 */
package app.userinfo.coroutines

import util.CurrentProcess
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import kotlinx.coroutines.launch

class UserInfoAction(private val activity: UserInfoActivity , private val actionId : Int  ) : (() -> Unit) {

    override fun invoke() {
        when(actionId){
            BACKFH-> activity.finish()
            DEREGISTERACCOUNT->activity.lifecycleScope.launch { activity.deregisterAccountCoroutine() }
            LOGOUT-> {
                val viewModel= activity.viewModelLazy.value
                // The clear is launched without waiting for it, so the success message shows right
                // away. Its BACKFH callback then finishes the activity.
                viewModel.viewModelScope.launch { viewModel.clearUserDataCoroutine() }
                CurrentProcess.showSuccess(activity ,"成功退出登录",UserInfoAction(activity, UserInfoAction.BACKFH) )
            }
            else ->  activity.finish()
        }
    }
    companion object{
        const val BACKFH=0
        const val LOGOUT=1
        const val DEREGISTERACCOUNT=2
        const val LOGOUTFINISH=3
    }

}
