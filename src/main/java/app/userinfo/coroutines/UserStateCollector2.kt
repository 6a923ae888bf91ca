package app.userinfo.coroutines

import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import com.welveno.android.rocketbrowser.ui.user.UserInfoViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun userStateCollector2(activity: UserInfoActivity) {
    // Reads the view model through the activity's lazy holder, so the cast assumes it always holds
    // a UserInfoViewModel.
    val kotlinFlowCombine_i = (activity.viewModelLazy.value as UserInfoViewModel).uiState
    kotlinFlowCombine_i.collectLatest(FavoritesActivityClearJob(activity))

}
