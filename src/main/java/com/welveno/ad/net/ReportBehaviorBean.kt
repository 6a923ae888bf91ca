/*
 * Holds integer behavior settings, counts and per-ad-type CPM values that Gson reads from the JSON
 * keys named in the SerializedName annotations.
 */
package com.welveno.ad.net

import com.google.gson.annotations.SerializedName

/**
 * All fields default to 0 except activatePlan, which is 1. Because every parameter has a default,
 * Gson can use the no-argument constructor, so absent keys keep these values.
 */
data class ReportBehaviorBean(
    @SerializedName(value = "cpmComplete")
    var cpmComplete: Int = 0,
    @SerializedName(value = "activatePlan")
    var activatePlan: Int = 1,
    @SerializedName(value = "delayActivateCpm")
    var delayActivateCpm: Int = 0,
    //低价过滤
    @SerializedName(value = "lowSplashCpmFilter")
    var lowSplashCpmFilter: Int = 0,
    //top广告数量
    @SerializedName(value = "topAdCount")
    var topAdCount: Int = 0,
    //ad_value上报数量
    @SerializedName(value = "adValueCount")
    var adValueCount: Int = 0,
    //开屏cpm份位
    @SerializedName(value = "splashCpmValue")
    var splashCpmValue: Int = 0,
    //激励cpm份位
    @SerializedName(value = "videoCpmValue")
    var videoCpmValue: Int = 0,
    //插页cpm份位
    @SerializedName(value = "insertCpmValue")
    var insertCpmValue: Int = 0,
    //信息流cpm份位
    @SerializedName(value = "feedCpmValue")
    var feedCpmValue: Int = 0,
)
