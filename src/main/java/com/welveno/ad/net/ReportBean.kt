/*
 * Carries three string identifiers and several integer report settings, which Gson maps to and
 * from JSON using the keys named in each SerializedName annotation.
 */
package com.welveno.ad.net

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Gson can then keep
 * these defaults (empty strings, -1 or 0) for keys missing from the JSON.
 */
data class ReportBean(
    @SerializedName(value = "aid")
    var aid: String = "",
    @SerializedName(value = "cid")
    var cid: String = "",
    @SerializedName(value = "campaignId")
    var campaignId: String = "",
    @SerializedName(value = "reportPlan")
    var reportPlan: Int = -1,
    @SerializedName(value = "cpmComplete")
    var cpmComplete: Int = -1,
    @SerializedName(value = "videoCpmComplete1")
    var videoCpmComplete1: Int = -1,
    @SerializedName(value = "videoCpmComplete2")
    var videoCpmComplete2: Int = -1,
    @SerializedName(value = "videoCpmComplete3")
    var videoCpmComplete3: Int = -1,
    @SerializedName(value = "cvrPlanId")
    var cvrPlanId: Int = 0,
    @SerializedName(value = "activateNeedCpm")
    var activateNeedCpm: Int = 0,
)
