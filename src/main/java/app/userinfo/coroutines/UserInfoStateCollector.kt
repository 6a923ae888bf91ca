/*
 * Renders each profile uiState; collectLatest drops an unfinished rendering when a newer state
 * arrives.
 */
package app.userinfo.coroutines

import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun collectUserInfoState(activity: UserInfoActivity) {
    activity.viewModelLazy.value.uiState.collectLatest(UserInfoStateRenderer(activity))

}
