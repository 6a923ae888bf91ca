/*
 * Holds behaviour settings read from JSON with Gson: a report flag, CPM targets, plan ids and
 * withdraw rules such as the number of videos to watch, countdowns and layering.
 */
package com.welveno.ad.net

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson uses it,
 * and any key missing from the JSON keeps its default value.
 */
data class BehaviorBean(

    @SerializedName("needReport")
    var needReport: Boolean = false,
    @SerializedName("cpmComplete")
    var cpmComplete: Int = 0,
    @SerializedName("cvrPlanId")
    var cvrPlanId: Int = 0,
    @SerializedName("guideWithdraw")
    var guideWithdraw: Boolean = false,
    @SerializedName("guideWithdrawNeedTotalCpm")
    var guideWithdrawNeedTotalCpm: Int = 0,
    @SerializedName("firstWithdrawLookVideoNum")
    var firstWithdrawLookVideoNum: Int = 0,
    @SerializedName("withdrawLookVideoNum")
    var withdrawLookVideoNum: Int = 0,
    @SerializedName("firstWithdrawCountDown")
    var firstWithdrawCountDown: Int = 0,
    @SerializedName("withdrawCountDown")
    var withdrawCountDown: Int = 0,
    @SerializedName("adPlanId")
    var adPlanId: String = "",
    @SerializedName("showWithdrawNeedYesterdayCpm")
    var showWithdrawNeedYesterdayCpm: Int = 0,
    @SerializedName("withdrawNeedTodayCpm")
    var withdrawNeedTodayCpm: Int = 0,
    @SerializedName("withdrawLayered")
    var withdrawLayered: Boolean = false
)
