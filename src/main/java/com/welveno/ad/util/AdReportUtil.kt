/*
 * Sends ad revenue and ad load events to a reporting API. It also keeps, through MMKVUtil, the
 * counters and server-sent thresholds that decide one-off activation events. requestReportPlan
 * fetches the thresholds and stores them. reportAdData and reportLoadData update the per-day cpm
 * sum, the running total and ad counts before building their request maps. reportActivate,
 * reportReActivate and the keypoint event read those stored values, so each value must be saved
 * before these checks run. Every network call runs in a coroutine on the process lifecycle scope
 * with Dispatchers.IO, and each one-off event sets its stored flag only after a successful call,
 * so a failed send is tried again on a later trigger.
 */
package com.welveno.ad.util

import android.annotation.SuppressLint
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welveno.ad.SQAdManager
import com.welveno.ad.net.AdApiService
import com.welveno.ad.net.ReportBehaviorBean
import com.welveno.ad.net.RetrofitFactory
import com.welveno.ad.net.launchApp
import com.welveno.ad.net.reportBehavior
import com.welveno.ad.net.reportCpm
import com.welveno.ad.net.reportLoadData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdReportUtil {
    /**
     * These position codes are the adPosition strings callers pass in, and they are sent unchanged
     * in every report map.
     */
    const val AD_POS_RE_SPLASH = "-1"
    const val AD_POS_SPLASH = "1"
    const val AD_POS_VIDEO = "2"
    const val AD_POS_INSERT = "3"
    const val AD_POS_FEED = "4"
    const val AD_POS_FULL = "5"


    /**
     * The service is created on the first use of api, that is on the first report, not when the
     * object is loaded.
     */
    val api: AdApiService by lazy {
        RetrofitFactory.instance.create("https://report-api.example/", AdApiService::class.java)
    }

    /**
     * Maps each position code to a label; codes missing from this map have no label.
     */
    val adPositionMap: HashMap<String, String> = HashMap<String, String>().apply {
        put(AD_POS_RE_SPLASH, "reSplash")
        put(AD_POS_SPLASH, "splash")
        put(AD_POS_VIDEO, "video")
        put(AD_POS_INSERT, "insert")
        put(AD_POS_FEED, "feed")
        put(AD_POS_FULL, "full")
    }


    /**
     * Only the rewarded video position is stored. Each call overwrites the value rather than
     * adding to it, so the key holds the last video cpm for the current TimeUtil.getLocalData()
     * value, which todayLastRewardVideoCpm reads back.
     */
    private fun calculateEveryAdPositionCpm(adPosition: String, cpm: Int) {
        val videoKey = "currentDate_${TimeUtil.getLocalData()}_ad_type_$adPosition"
        when (adPosition) {
            AD_POS_VIDEO -> { //激励cpm
                MMKVUtil.save(videoKey, cpm)
            }
            else -> {}
        }
    }


    /**
     * 计算当天累计cpm
     * @return Int
     */
    internal fun calculateTodayCpm(cpm: Int = 0): Int {
        // The key includes TimeUtil.getLocalData(), so a new return value starts from the default
        // 0. Example: stored 120 and cpm 30 saves and returns 150; with the default cpm of 0 it
        // only reads the sum.
        val cpmKey = "cpmDate:${TimeUtil.getLocalData()}"
        val todayCpm = (MMKVUtil.get(cpmKey, 0) as Int) + cpm
        MMKVUtil.save(cpmKey, todayCpm)
        return todayCpm
    }



    /**
     * Holds the last totalCpm argument that reportAdData stored, or 0 before any call.
     */
    internal val totalCpm: Int
        get() {
            return MMKVUtil.get("totalCpm", 0) as Int
        }

    val todayCpm: Int
        get() {
            // Reads the same key that calculateTodayCpm adds to, without changing it.
            val cpmKey = "cpmDate:${TimeUtil.getLocalData()}"
            return MMKVUtil.get(cpmKey, 0) as Int
        }

    val todayLastRewardVideoCpm: Int
        get() {
            val videoKey = "currentDate_${TimeUtil.getLocalData()}_ad_type_$AD_POS_VIDEO"
            // The default of -1 tells callers that no rewarded video cpm is stored under the
            // current key, as distinct from a cpm of 0.
            return MMKVUtil.get(videoKey, -1) as Int
        }

    /**
     * @param adNetworkPlatformId
     * @param adPosition 广告位
     * @param cpm 当前cpm
     * @param totalCpm 界面cpm
     */
    @SuppressLint("CheckResult")
    internal fun reportAdData(
        adNetworkPlatformId: String,
        adPosition: String,
        cpm: Int,
        totalCpm: Int,
    ) {
        // Counters are updated before sending, so today's sum includes this ad even if the request
        // fails.
        calculateTodayCpm(cpm)
        calculateEveryAdPositionCpm(adPosition, cpm)

        // The caller's total replaces the stored one instead of being added to it. It must be
        // saved before reportActivate runs below, because that coroutine reads "totalCpm" to
        // compare against delayActivateCpm.
        MMKVUtil.save("totalCpm", totalCpm)
        var page = "other"
        if (adPositionMap.containsKey(adPosition)) {
            page = adPositionMap[adPosition].toString()
        }

        LogUtil.e("jdo-cpmReport,cpm:${cpm},totalCpm:${totalCpm}")
        val map: HashMap<String, String> = HashMap()
        map["projectId"] = SQAdManager.getAdConfig().projectId
        map["oaid"] = MMKVUtil.get("oaid") as String
        map["customerId"] = "0"
        map["cpm"] = cpm.toString()
        map["adNetworkPlatformId"] = adNetworkPlatformId
        map["adPosition"] = adPosition
        map["model"] = Build.MODEL


        // This is fire-and-forget: runCatching swallows any failure, and nothing retries this
        // report.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                api.reportCpm(map)
            }.apply {
            }
        }

        LogUtil.e("jdo-eventReport-cpmReport")

        // These values come from requestReportPlan. Before it has stored them, the defaults apply:
        // plan 1, and cpmComplete 0, which turns the keypoint event off.
        val activatePlan = MMKVUtil.get("activatePlan", 1) as Int
        val cpmComplete = MMKVUtil.get("cpmComplete", 0) as Int
        val accessCpmReport = MMKVUtil.get("accessCpmReport", "") as String

        // Under plan 2, every revenue report retries activation. reportActivate itself stops once
        // activateReport is "1" or while the total is below delayActivateCpm.
        if (activatePlan == 2) {
            reportActivate()
        }
        // The keypoint event is sent at most once, but activation is still tried above before this
        // early return.
        if ("reported" == accessCpmReport) {
            return
        }
        // Example: cpmComplete 500 and totalCpm 520 sends eventType 4, while totalCpm 480 sends
        // nothing yet.
        if (cpmComplete > 0 && totalCpm >= cpmComplete) {
            val map: HashMap<String, String> = HashMap()
            map["projectId"] = SQAdManager.getAdConfig().projectId
            map["oaid"] = MMKVUtil.get("oaid") as String
            map["eventType"] = "4"
            map["totalCpm"] = totalCpm.toString()
            map["model"] = Build.MODEL
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                runCatching {
                    api.reportBehavior(map)
                }.apply {
                    if (isSuccess) {
                        // The flag is set only on success, so a failed send is retried by the next
                        // reportAdData call that still meets the threshold.
                        MMKVUtil.save("accessCpmReport", "reported")
                    }
                }
            }

            LogUtil.e("jdo-eventReport-keypoint")
        }
    }

    internal fun reportLoadData(
        requestId: String,
        eventType: Int,
        errorCode: String,
        adNetworkPlatformId: String,
        adPosition: String,
        cpm: Int,
    ) {
        LogUtil.e("jdo-loadReport,requestId:${requestId},errorCode:${errorCode},eventType:${eventType},adNetworkPlatformId:${adNetworkPlatformId},adPosition:${adPosition},cpm:${cpm}")
        // Only eventType 1 updates the counters and tries activation; every other event type is
        // only reported.
        if (eventType == 1) {
            var currentTotalAdCount = MMKVUtil.get("currentTotalAdCount", 0) as Int
            var currentAdValueCount = MMKVUtil.get("currentAdValueCount", 0) as Int

            // Every eventType 1 event raises the total count, but the value count rises only when
            // the position's threshold is met.
            currentTotalAdCount += 1

            val splashCpmValue = MMKVUtil.get("splashCpmValue", 0) as Int
            val insertCpmValue = MMKVUtil.get("insertCpmValue", 0) as Int
            val videoCpmValue = MMKVUtil.get("videoCpmValue", 0) as Int
            val feedCpmValue = MMKVUtil.get("feedCpmValue", 0) as Int

            when (adPosition) {
                AD_POS_SPLASH -> {
                    // A threshold of 0 never counts, because the 1 <= check fails. Example: with
                    // splashCpmValue 50, cpm 60 counts and cpm 40 does not. Full and re-splash
                    // positions fall to else and never add to the value count.
                    if (1 <= splashCpmValue && splashCpmValue <= cpm) {
                        currentAdValueCount += 1
                    }
                }
                AD_POS_VIDEO -> {
                    if (1 <= videoCpmValue && videoCpmValue <= cpm) {
                        currentAdValueCount += 1
                    }
                }
                AD_POS_INSERT -> {
                    if (1 <= insertCpmValue && insertCpmValue <= cpm) {
                        currentAdValueCount += 1
                    }
                }
                AD_POS_FEED -> {
                    if (1 <= feedCpmValue && feedCpmValue <= cpm) {
                        currentAdValueCount += 1
                    }
                }
                else -> {}
            }
            MMKVUtil.save("currentTotalAdCount", currentTotalAdCount)
            MMKVUtil.save("currentAdValueCount", currentAdValueCount)

            // Both counts are saved before this launch, so the plan 4 check already sees this ad.
            reportActivate()
        }

        val map: HashMap<String, String> = HashMap()
        map["projectId"] = SQAdManager.getAdConfig().projectId
        map["oaid"] = MMKVUtil.get("oaid") as String
        map["customerId"] = "0"
        map["cpm"] = cpm.toString()
        map["adNetworkPlatformId"] = adNetworkPlatformId
        map["adPosition"] = adPosition
        map["eventType"] = eventType.toString()
        map["requestId"] = requestId
        map["errorCode"] = errorCode
        map["model"] = Build.MODEL
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                api.reportLoadData(map)
            }.apply {
            }
        }

    }

    /**
     * Returns the launched Job; the checks and the request run in the background.
     */
    internal fun reportActivate() = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
        val activatePlan = MMKVUtil.get("activatePlan", 1) as Int
        val delayActivateCpm = MMKVUtil.get("delayActivateCpm", 0) as Int
        val totalCpm = MMKVUtil.get("totalCpm", 0) as Int
        val topAdCount = MMKVUtil.get("topAdCount", 0) as Int
        val adValueCount = MMKVUtil.get("adValueCount", 0) as Int
        val currentTotalAdCount = MMKVUtil.get("currentTotalAdCount", 0) as Int
        val currentAdValueCount = MMKVUtil.get("currentAdValueCount", 0) as Int

        val activateReport = MMKVUtil.get("activateReport", "")

        // Once a successful activation has set the flag, every later call ends here.
        if (activateReport == "1") {
            return@launch
        }

        // Plan 1 and unknown plans send at once, and plan 2 waits for the total. Plan 4 needs at
        // least one counted ad, no more than topAdCount ads, and at least adValueCount ads above
        // their thresholds. Example: topAdCount 5, adValueCount 2, a total of 3 and a value count
        // of 2 sends; a total of 6 stops here, and since the counts here only rise it keeps
        // stopping.
        when (activatePlan) {
            1 -> {}
            2 -> {
                if (totalCpm < delayActivateCpm) {
                    return@launch
                }
            }
            4 -> {
                if (currentTotalAdCount == 0) {
                    return@launch
                }
                if (currentTotalAdCount > topAdCount) {
                    return@launch
                }
                if (currentAdValueCount < adValueCount) {
                    return@launch
                }
            }
            else -> {}
        }
        val map: HashMap<String, String> = HashMap()
        map["projectId"] = SQAdManager.getAdConfig().projectId
        map["oaid"] = MMKVUtil.get("oaid") as String
        map["eventType"] = "2"
        map["totalCpm"] = totalCpm.toString()
        map["model"] = Build.MODEL

        runCatching {
            api.reportBehavior(map)
        }.apply {
            // On success it sets the once-only flag and stores the value from
            // TimeUtil.getTomorrowLocalData(), which is the value reportReActivate waits for.
            if (isSuccess) {
                MMKVUtil.save("activateReport", "1")
                MMKVUtil.save("reActivateReportDate", TimeUtil.getTomorrowLocalData())
            }
        }


        LogUtil.e("jdo-eventReport-activate")
    }


    internal fun reportReActivate() = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
        val currentLocalData = TimeUtil.getLocalData()
        val reActivateReportDate = MMKVUtil.get("reActivateReportDate", "")
        // Proceeds only while TimeUtil.getLocalData() equals the value that a successful
        // activation stored; before any activation the stored value is empty.
        if (currentLocalData != reActivateReportDate) {
            return@launch
        }
        val totalCpm = MMKVUtil.get("totalCpm", 0) as Int
        val reActivateReport = MMKVUtil.get("reActivateReport", "")
        if (reActivateReport == "1") {
            return@launch
        }
        val map: HashMap<String, String> = HashMap()
        map["projectId"] = SQAdManager.getAdConfig().projectId
        map["oaid"] = MMKVUtil.get("oaid") as String
        map["eventType"] = "3"
        map["totalCpm"] = totalCpm.toString()
        map["model"] = Build.MODEL

        // The flag is set only on success, so a failed send is retried on later calls while the
        // date value still matches.
        runCatching {
            api.reportBehavior(map)
        }.apply {
            if (isSuccess) {
                MMKVUtil.save("reActivateReport", "1")
            }
        }
        LogUtil.e("jdo-eventReport-reactivate")
    }

    internal fun requestReportPlan() = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {

        // Without a stored oaid, no plan is fetched and the thresholds saved earlier stay in
        // place.
        val oaid = MMKVUtil.get("oaid", "") as String
        if ("" == oaid) {
            return@launch
        }

        val map: HashMap<String, String> = HashMap()
        map["projectId"] = SQAdManager.getAdConfig().projectId
        map["oaid"] = oaid
        map["totalCpm"] = MMKVUtil.get("totalCpm", "0") as String
        map["model"] = Build.MODEL
        // A failed request logs and ends the coroutine, so the previous thresholds remain in use.
        val result = try {
            withContext(Dispatchers.IO) {
                return@withContext api.launchApp(map)
            }
        } catch (e: Exception) {
            LogUtil.e("jdo-launch-interface-error")
            return@launch
        }
        result.apply {

            try {
                // A failure while reading or storing the response is caught below, and the
                // activation calls are skipped.
                val reportBeanData = this.data as ReportBehaviorBean

                val cpmComplete = reportBeanData.cpmComplete;//完整调用检测cpm值（0不检测）
                val activatePlan = reportBeanData.activatePlan;//有效激活策略
                val delayActivateCpm = reportBeanData.delayActivateCpm;//外网激活上报判定cpm值（有效激活策略2生效）
                val lowSplashCpmFilter = reportBeanData.lowSplashCpmFilter;//低cpm开屏广告过滤开关(0-上报，1-不上报)
                val topAdCount = reportBeanData.topAdCount;//最高有效广告总次数
                val adValueCount = reportBeanData.adValueCount;//有效广告总次数（0不检测，有效广告总次数：开屏有效广告+激励有效广告+插屏有效广告+信息流有效广告、开屏\激励\插屏\信息流有效示例cpm值从下文有效广告字段获得）
                val splashCpmValue = reportBeanData.splashCpmValue;//开屏有效广告cpm值（0不检测）
                val insertCpmValue = reportBeanData.insertCpmValue;//插屏有效广告cpm值（0不检测）
                val videoCpmValue = reportBeanData.videoCpmValue;//激励有效广告cpm值（0不检测）
                val feedCpmValue = reportBeanData.feedCpmValue;// 信息流有效广告cpm值（0不检测）

                // These values must be stored before the calls below, because reportActivate and
                // reportLoadData read them back by these keys.
                MMKVUtil.save("cpmComplete", cpmComplete)
                MMKVUtil.save("activatePlan", activatePlan)
                MMKVUtil.save("delayActivateCpm", delayActivateCpm)
                MMKVUtil.save("lowSplashCpmFilter", lowSplashCpmFilter)
                MMKVUtil.save("topAdCount", topAdCount)
                MMKVUtil.save("adValueCount", adValueCount)
                MMKVUtil.save("splashCpmValue", splashCpmValue)
                MMKVUtil.save("insertCpmValue", insertCpmValue)
                MMKVUtil.save("videoCpmValue", videoCpmValue)
                MMKVUtil.save("feedCpmValue", feedCpmValue)

                LogUtil.e(
                    "jdo-launch-params," +
                            "cpmComplete:${cpmComplete}," +
                            "activatePlan:${activatePlan}," +
                            "delayActivateCpm:${delayActivateCpm}," +
                            "lowSplashCpmFilter:${lowSplashCpmFilter}," +
                            "topAdCount:${topAdCount}," +
                            "adValueCount:${adValueCount}," +
                            "splashCpmValue:${splashCpmValue}," +
                            "insertCpmValue:${insertCpmValue}," +
                            "videoCpmValue:${videoCpmValue}," +
                            "feedCpmValue:${feedCpmValue}"
                )
                // Activation is tried from here only when lowSplashCpmFilter is 0. Otherwise it
                // waits for reportAdData under plan 2, or for a reportLoadData event of type 1.
                if (reportBeanData.lowSplashCpmFilter == 0) {
                    reportActivate()
                }
                // Re-activation is checked on every plan fetch, whatever the filter value is.
                reportReActivate()
            } catch (e: Exception) {
                LogUtil.e("jdo-launch-interface-error")
            }

        }
    }
}
