/*
 * Holds one feed item's image URL, jump settings and top and bottom image URLs.
 */
package com.welveno.ad.net

data class FeedBean(
    var url: String?,
    var jumpType: String?,
    var jumpUrl: String?,
    var topUrl: String?,
    var bottomUrl: String?
)
