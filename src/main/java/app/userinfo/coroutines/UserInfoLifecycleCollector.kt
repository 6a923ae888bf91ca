/*
 * Runs UserInfoStartedBlock each time the activity reaches STARTED and cancels it when the
 * activity drops below STARTED. The call suspends until the activity is destroyed.
 */
package app.userinfo.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity

suspend fun collectUserInfoWhileStarted(activity: UserInfoActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED, UserInfoStartedBlock(activity))
}
