/*
 * Exposes the current user info to the UI as a StateFlow, built from a ServiceLocator that Koin
 * injects.
 */
package com.welveno.android.rocketbrowser.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welveno.android.repository.network.asResultFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.di2.ServiceLocator
import app.di2.getUserInfo
import app.di2.userInfoSource

class UserInfoViewModel : ViewModel(), KoinComponent {

    private val aboutService: Any by inject()
    val repository: Lazy<ServiceLocator> = inject()
    /**
     * Starts as null until the first result. The upstream stays active for 5 seconds after the
     * last collector leaves, so short gaps such as a rotation don't restart it. Reading
     * repository.value here resolves the locator when the view model is created.
     */
    val uiState = repository.value.userInfoSource().asResultFlow(
        { repository.value.getUserInfo() },
        onError = { it.printStackTrace() }
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)


}
