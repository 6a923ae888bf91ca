/*
 * Fetches extra info for a project and client inside the caller's coroutine scope. A successful
 * response is fed into the given CustomExtraInfoLayout, and failures are only logged. The API
 * service is created lazily on the first attach.
 */
package com.welveno.android.rocketbrowser.views

import android.util.Log
import app.api.AppExtraInfoApi
import com.welveno.android.extrainfo.ExtraInfoLayout.ExtraInfo
import com.welveno.android.extrainfo.api.ExtraInfoResponse
import network.safeApiCall
import network.ApiServiceFactory
import network.Failure
import network.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CustomExtraInfoLayoutMediator constructor(private val extraInfoLayout: CustomExtraInfoLayout) {
    private val apiService by lazy {
        ApiServiceFactory.get().create(AppExtraInfoApi::class.java)
    }

    fun attach(scope: CoroutineScope, projectId: String, appClient: String, onItemClicked: (ExtraInfo) -> Unit) {
        scope.launch {
            when (val result = safeApiCall<ExtraInfoResponse> {
                // The continuation is handed straight to fetchExtraInfo. Its return value is
                // either the result itself or the suspension marker.
                suspendCoroutineUninterceptedOrReturn { apiService.fetchExtraInfo(
                    projectId, appClient, it
                ) }
            }) {
                is Success -> {
                    // This runs on the scope's dispatcher and bind changes views, so the scope has
                    // to dispatch on the main thread.
                    extraInfoLayout.bind(result.data.list, onItemClicked)
                }

                is Failure -> {
                    Log.e("Api", "error, code: ${result.error.code} , msg: ${result.error.msg}")
                }
            }
        }
    }
}
