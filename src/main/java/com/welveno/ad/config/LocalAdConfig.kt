/*
 * Decides, for each ad slot type, whether a given request attempt should load an ad, using a
 * per-type pattern of digit characters. getServiceVideoLoopPlay fetches four patterns from the
 * server in the background and stores them in MMKV; the private getters read them back. getConfig
 * falls back to the default pattern when a stored value is empty. isNeedLoad walks the request
 * count through that pattern in a cycle and answers true where the character is "1".
 */
package com.welveno.ad.config

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welveno.ad.SQAdManager
import com.welveno.ad.net.getAdLoopPlayConfig
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.LogUtil
import com.welveno.ad.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LocalAdConfig {
    /**
     * Shared fallback for every type: six positions, where positions 1, 3 and 6 allow a load.
     */
    private const val DEFAULT_CONFIG = "101001"
    private const val DEFAULT_INSERT_CONFIG = DEFAULT_CONFIG
    private const val DEFAULT_FEED_CONFIG = DEFAULT_CONFIG
    private const val DEFAULT_VIDEO_CONFIG = DEFAULT_CONFIG
    private const val DEFAULT_SPLASH_CONFIG = DEFAULT_CONFIG

    private fun getConfig(type: LocalAdType) = mutableListOf<String>().apply {
        val configStr: String = when (type) {
            LocalAdType.INSERT -> getSaveInsertLoopPlay().takeIf { it.isNotEmpty() } ?: DEFAULT_INSERT_CONFIG
            LocalAdType.FEED -> getSaveFeedLoopPlay().takeIf { it.isNotEmpty() } ?: DEFAULT_FEED_CONFIG
            LocalAdType.VIDEO -> getSaveVideoLoopPlay().takeIf { it.isNotEmpty() } ?: DEFAULT_VIDEO_CONFIG
            LocalAdType.SPLASH -> getSaveSplashLoopPlay().takeIf { it.isNotEmpty() } ?: DEFAULT_SPLASH_CONFIG
            else -> ""
        }
        LogUtil.d("zfj", "type:${type.name}")
        LogUtil.d("zfj", "configStr:${configStr}")
        // Each character becomes one list element, so "101001" gives ["1","0","1","0","0","1"]; an
        // empty string gives an empty list.
        configStr.forEach { config -> add(config.toString()) }
    }

    fun getServiceVideoLoopPlay() {
        // The fetch is skipped only when all four patterns are already stored, so one empty value
        // causes all four to be fetched and saved again.
        if (getSaveVideoLoopPlay().isNotEmpty() &&
            getSaveFeedLoopPlay().isNotEmpty() &&
            getSaveSplashLoopPlay().isNotEmpty() &&
            getSaveInsertLoopPlay().isNotEmpty()
        ) {
            return
        }
        val map = HashMap<String, String>()
        map["projectId"] = SQAdManager.adConfig.projectId
        map["channel"] = SQAdManager.adConfig.channel
        map["version"] = SQAdManager.adConfig.version
        map["appClient"] = SQAdManager.adConfig.appClient
        ProcessLifecycleOwner.get().run {
            // Runs on the IO dispatcher in the process-wide lifecycle scope, so the network call
            // does not block the caller, which returns at once.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val response = AdReportUtil.api.getAdLoopPlayConfig(map)
                    val adLoopPlay = response.data
                    with(adLoopPlay.videoLoopPlay.run { this }) {
                        MMKVUtil.save("videoLoopPlay", this)
                    }
                    with(adLoopPlay.feedLoopPlay.run { this }) {
                        MMKVUtil.save("feedLoopPlay", this)
                    }
                    with(adLoopPlay.splashLoopPlay.run { this }) {
                        MMKVUtil.save("splashLoopPlay", this)
                    }
                    with(adLoopPlay.insertLoopPlay.run { this }) {
                        MMKVUtil.save("insertLoopPlay", this)
                    }
                } catch (e: Exception) {
                    // On failure nothing is saved, so the defaults stay in use and the next call
                    // tries again.
                    LogUtil.e("xcy-video-loop-play-error")
                }
            }
        }
    }

    /**
     * 是否需要请求
     * @param count 当前请求的次数
     * @param type 广告位类型
     */
    fun isNeedLoad(count: Int, type: LocalAdType): Boolean = getConfig(type).takeIf { list -> list.isNotEmpty() }?.let { list->
        // 计数缓存的 逻辑规则：
        // 0 不请求
        // 1 请求
        // 按请求次数循环取配置中对应的位
        val index = count % list.size
        // A count that is a multiple of the size maps to the last position. With size 6, count 6
        // gives index 0 and remainder 6, so list[5] is read; count 2 gives list[1].
        val remainder = if (index == 0) list.size else index
        LogUtil.d("zfj", "count:${count}")
        LogUtil.d("zfj", "list.size:${list.size}")
        LogUtil.d("zfj", "remainder-1:${remainder - 1}")
        if (list.size < (remainder - 1)) {
            true
        } else {
            // With the default pattern, count 2 reads "0" and returns false, and count 3 reads "1"
            // and returns true.
            list[remainder - 1] == "1"
        }
    } ?: true

    private fun getSaveFeedLoopPlay() = (MMKVUtil.get("feedLoopPlay", "") as String)

    private fun getSaveInsertLoopPlay() = (MMKVUtil.get("insertLoopPlay", "") as String)

    private fun getSaveSplashLoopPlay() = (MMKVUtil.get("splashLoopPlay", "") as String)

    private fun getSaveVideoLoopPlay() = (MMKVUtil.get("videoLoopPlay", "") as String)
}
