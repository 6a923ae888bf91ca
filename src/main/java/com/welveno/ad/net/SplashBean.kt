package com.welveno.ad.net

/**
 * is_shake is non-null, so a response missing it fails parsing or conversion.
 */
data class SplashBean(
    var jump_type: String?, //启动页跳转类型
    var jump_url: String?, //启动页跳转地址
    var img1_url: String?, //图片1
    var img2_url: String?, //图片2
    var img3_url: String?, //图片3
    var is_shake: String, //是否开启摇一摇
    var trigger: Int, //摇一摇触发幅度
    var angle: Int //角度
)
