/*
 * Suspending forms of AdApiService's calls. Each extension hands the current continuation to the
 * Java method of the same name, so a Kotlin caller makes a plain suspend call. It then gets the
 * BaseResponse, or the call's exception, when the request completes.
 */
package com.welveno.ad.net

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * AdApiService is the Java form of a suspending Retrofit interface (each call takes the
 * Continuation last); these are the calls as Kotlin callers write them.
 */

suspend fun AdApiService.launchApp(params: HashMap<String, String>): BaseResponse<ReportBehaviorBean> =
    suspendCoroutineUninterceptedOrReturn { launchApp(params, it) }

/**
 * suspendCoroutineUninterceptedOrReturn passes on whatever the Java method returns. A finished
 * result goes straight back, while the suspension marker parks the caller until the continuation
 * is resumed.
 */
suspend fun AdApiService.reportBehavior(params: HashMap<String, String>): BaseResponse<out Any> =
    suspendCoroutineUninterceptedOrReturn { reportBehavior(params, it) }

suspend fun AdApiService.reportCpm(params: HashMap<String, String>): BaseResponse<out Any> =
    suspendCoroutineUninterceptedOrReturn { reportCpm(params, it) }

suspend fun AdApiService.reportLoadData(params: HashMap<String, String>): BaseResponse<out Any> =
    suspendCoroutineUninterceptedOrReturn { reportLoadData(params, it) }

suspend fun AdApiService.getAdLoopPlayConfig(params: HashMap<String, String>): BaseResponse<AdLoopPlayBean> =
    suspendCoroutineUninterceptedOrReturn { getAdLoopPlayConfig(params, it) }

/**
 * The random-ad calls differ only in their payload bean: splash, video, feed and insert.
 */
suspend fun AdApiService.randomAdSplash(params: HashMap<String, String>): BaseResponse<SplashBean> =
    suspendCoroutineUninterceptedOrReturn { randomAdSplash(params, it) }

suspend fun AdApiService.randomAdVideo(params: HashMap<String, String>): BaseResponse<VideoBean> =
    suspendCoroutineUninterceptedOrReturn { randomAdVideo(params, it) }

suspend fun AdApiService.randomAdFeed(params: HashMap<String, String>): BaseResponse<FeedBean> =
    suspendCoroutineUninterceptedOrReturn { randomAdFeed(params, it) }

suspend fun AdApiService.randomAdInsert(params: HashMap<String, String>): BaseResponse<InsertBean> =
    suspendCoroutineUninterceptedOrReturn { randomAdInsert(params, it) }
