package com.welveno.ad.config

/**
 * The kinds of the app's own ("local") ads, each with its own loop-play pattern in LocalAdConfig.
 */
enum class LocalAdType {
    /**
     * Each constant selects its own stored pattern key in LocalAdConfig.getConfig.
     */
    INSERT,
    FEED,
    VIDEO,
    SPLASH,
}
