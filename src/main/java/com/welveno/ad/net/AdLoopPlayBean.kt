package com.welveno.ad.net

import f4.c_2

/**
 * Every field defaults to an empty string, so missing keys still leave non-null values after
 * parsing.
 */
data class AdLoopPlayBean(
    @c_2("videoLoopPlay")
    var videoLoopPlay: String = "",
    @c_2("feedLoopPlay")
    var feedLoopPlay: String = "",
    @c_2("splashLoopPlay")
    var splashLoopPlay: String = "",
    @c_2("insertLoopPlay")
    var insertLoopPlay: String = ""
)
