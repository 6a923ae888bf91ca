/*
 * Holds one video ad's media URL, jump type and target, and image URL.
 */
package com.welveno.ad.net

data class VideoBean(
    var videoUrl: String?, var jumpType: String?, var jumpUrl: String?, var imgUrl: String?
) {
}
