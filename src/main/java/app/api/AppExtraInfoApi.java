/*
 * Retrofit endpoint that posts projectId and appClient as form fields and yields the extra-info
 * payload wrapped in ApiResponse.
 */
package app.api;

import com.welveno.android.extrainfo.api.ExtraInfoResponse;
import com.welveno.android.repository.network.api.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface AppExtraInfoApi {
    /**
     * The Continuation as last parameter makes this a Kotlin suspend call, so it has to be called
     * from a coroutine.
     */
    @POST("/api/app/getAppExtraInfo")
    @FormUrlEncoded
    Object fetchExtraInfo(
        @Field("projectId") String projectId,
        @Field("appClient") String appClient,
        Continuation<? super ApiResponse<ExtraInfoResponse>> continuation
    );
}
