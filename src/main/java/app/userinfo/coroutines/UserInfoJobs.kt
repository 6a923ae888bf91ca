package app.userinfo.coroutines

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.network.api.model.UserInfo
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import kotlinx.coroutines.CoroutineScope
import util.CurrentProcess

/** The block run while the user-info screen is STARTED: it follows the user's profile. */
class UserInfoStartedBlock(private val activity: UserInfoActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while collecting. repeatOnLifecycle cancels it when the screen drops below STARTED.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        collectUserInfoState(activity)
    }
}

/**
 * Shows each profile state: the cached profile while loading and after a refresh; a failed
 * refresh shows its message and keeps what is on screen.
 */
class UserInfoStateRenderer(private val activity: UserInfoActivity) : suspend (Result<UserInfo?>?) -> Unit {
    override suspend fun invoke(state: Result<UserInfo?>?) {
        when (state) {
            is Result.Loading -> state.data?.let(::show)
            is Result.Success -> state.data?.let(::show)
            is Result.Error -> CurrentProcess.showError(activity, state.error.errorMessage ?: "")
            // A null state leaves the screen as it is.
            null -> Unit
        }
    }

    /**
     * Only called with present data. A null nickname shows as blank.
     */
    private fun show(info: UserInfo) {
        activity.binding.tvNickname.text = info.nickname.orEmpty()
        activity.updateSexView(info.sex)
    }
}

/** Shows the date picked in the birthday picker. */
class UserInfoDateSetListener(private val activity: UserInfoActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, hence month + 1. For example, month 0 and day 5 show
        // as -01-05 after the year.
        activity.binding.tvBirthday.text = "%d-%02d-%02d".format(year, month + 1, dayOfMonth)
    }
}
