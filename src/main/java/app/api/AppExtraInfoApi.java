package app.api;

import com.welveno.android.extrainfo.api.ExtraInfoResponse;
import com.welveno.android.extrainfo.network.ApiResponse;

import y9.c_2;
import y9.e;
import y9.o_2;

import z6.d;

/**
 * Retrofit-style service; the continuation parameter makes this a suspending call that resumes
 * with the wrapped response.
 */
public interface AppExtraInfoApi {
    @o_2("/api/app/getAppExtraInfo")
    @e
    Object fetchExtraInfo(
        @c_2("projectId") String projectId,
        @c_2("appClient") String appClient,
        d<? super ApiResponse<ExtraInfoResponse>> continuation
    );
}
