package app.register.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import kotlinx.coroutines.launch

suspend fun repeatOnStartedCollector(activity: RegisterActivity) {
    // Launches the four collectors each time the activity reaches CREATED and cancels them when it
    // falls below CREATED. The call suspends until the activity is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch { observeRegisterFlowOne(activity) }
        launch { observeRegisterFlowTwo(activity) }
        launch { observeRegisterFlowThree(activity) }
        launch { observeRegisterResult(activity) }
    }
}
