package com.welveno.ad.config

/**
 * The host app's ad callback object carried in AdConfig.callback; the ad module keeps it with the
 * config and calls nothing on it.
 */
interface AdCfgCallback
