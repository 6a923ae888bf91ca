/*
 * Declares the Retrofit endpoints this ad module calls, all as form-encoded POSTs to absolute
 * URLs, so no call depends on the Retrofit base URL. Four endpoints report launch, behaviour, CPM
 * and load-data events. The rest fetch the loop-play config and a random splash, video, feed or
 * insert ad. Each method is a Kotlin suspend function seen from Java, so it takes a trailing
 * Continuation and returns Object.
 */
package com.welveno.ad.net;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdApiService {
    /**
     * Because these calls are form-encoded, their bodies are FormBody instances. That is the shape
     * RequestInterceptor looks for when it rewrites POSTs as JSON.
     */
    @FormUrlEncoded
    @POST("https://report-api.example/v3/report/launch")
    Object launchApp(@FieldMap HashMap<String, String> hashMap, Continuation<? super BaseResponse<ReportBehaviorBean>> continuation);

    @FormUrlEncoded
    @POST("https://report-api.example/v3/report/behavior")
    Object reportBehavior(@FieldMap HashMap<String, String> hashMap, Continuation<? super BaseResponse<? extends Object>> continuation);

    @FormUrlEncoded
    @POST("https://report-api.example/v3/report/reportCpm")
    Object reportCpm(@FieldMap HashMap<String, String> map, Continuation<? super BaseResponse<? extends Object>> continuation);

    @FormUrlEncoded
    @POST("https://report-api.example/v3/report/reportLoadData")
    Object reportLoadData(@FieldMap HashMap<String, String> map, Continuation<? super BaseResponse<? extends Object>> continuation);

    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/getShuquAdPlayConfig")
    Object getAdLoopPlayConfig(@FieldMap HashMap<String, String> map, Continuation<? super BaseResponse<AdLoopPlayBean>> continuation);

    /**
     * Each random-ad call is typed with its own bean, so the response converter parses the payload
     * inside BaseResponse into that shape.
     */
    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/randomAdSplash")
    Object randomAdSplash(@FieldMap HashMap<String, String> map, Continuation<? super BaseResponse<SplashBean>> continuation);

    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/randomAdVideo")
    Object randomAdVideo(@FieldMap HashMap<String, String> map, Continuation<? super BaseResponse<VideoBean>> continuation);

    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/randomAdFeed")
    Object randomAdFeed(@FieldMap HashMap<String, String> map, Continuation<? super BaseResponse<FeedBean>> continuation);

    @FormUrlEncoded
    @POST("https://report-api.example/app/ad/randomAdInsert")
    Object randomAdInsert(@FieldMap HashMap<String, String> map, Continuation<? super BaseResponse<InsertBean>> continuation);
}
