/*
 * Gson-mapped holder of loop-play settings for video, feed, splash and insert ads, each kept as a
 * string.
 */
package com.welveno.ad.net

import com.google.gson.annotations.SerializedName

data class AdLoopPlayBean(
    @SerializedName("videoLoopPlay")
    var videoLoopPlay: String = "",
    @SerializedName("feedLoopPlay")
    var feedLoopPlay: String = "",
    @SerializedName("splashLoopPlay")
    var splashLoopPlay: String = "",
    @SerializedName("insertLoopPlay")
    var insertLoopPlay: String = ""
)
