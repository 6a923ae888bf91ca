package com.welveno.android.repository.network.api.service

import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Account calls of the app's server: phone sign-up with an SMS code, WeChat sign-in, the user's
 * profile, and deregistration. The login token goes out as the "token" header
 * (DeviceHeadersInterceptor), so the profile calls carry no user id.
 */
interface LoginService {

    /** Sends the SMS verification code to [phone]. */
    @FormUrlEncoded
    @POST("user/sendCode")
    suspend fun sendCode(@Field("phone") phone: String): ApiResponse<Any?>

    /** Signs in (and signs up on first use) with the phone number and the SMS code. */
    @FormUrlEncoded
    @POST("user/login/phone")
    suspend fun loginByPhone(
        @Field("username") username: String,
        @Field("captcha") captcha: String
    ): ApiResponse<LoginResponse>

    /** Signs in with the code of a WeChat SendAuth reply. */
    @FormUrlEncoded
    @POST("user/login/wechat")
    suspend fun loginByWeChat(@Field("code") code: String): ApiResponse<LoginResponse>

    /**
     * No user id is sent; the token header identifies the user.
     */
    @GET("user/info")
    suspend fun getUserInfo(): ApiResponse<UserInfo>

    /**
     * Only the new value is sent; the token header identifies the user.
     */
    @FormUrlEncoded
    @POST("user/update/nickname")
    suspend fun updateNickname(@Field("nickname") nickname: String): ApiResponse<Any?>

    /**
     * sex is the gender sheet's index, 0 or 1, the same as UserInfo.sex.
     */
    @FormUrlEncoded
    @POST("user/update/sex")
    suspend fun updateSex(@Field("sex") sex: Int): ApiResponse<Any?>

    @POST("user/deregister")
    suspend fun deregister(): ApiResponse<Any?>
}
