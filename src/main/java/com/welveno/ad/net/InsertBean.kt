/*
 * Holds a video URL, jump settings and optional top and bottom image URLs, read from snake_case
 * JSON keys; bottomUrl is read from down_url.
 */
package com.welveno.ad.net

import com.google.gson.annotations.SerializedName

data class InsertBean(
    @SerializedName("video_url")
    var videoUrl: String?,
    @SerializedName("jump_type")
    var jumpType: String?,
    @SerializedName("jump_url")
    var jumpUrl: String?, //参见jumpType
    @SerializedName("top_url")
    var topUrl: String?, //上面的图片(可选)
    @SerializedName("down_url")
    var bottomUrl: String? //下面的图片(可选)
)
