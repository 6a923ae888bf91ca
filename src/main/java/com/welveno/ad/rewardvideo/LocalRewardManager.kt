/*
 * Decides, on each call, whether to open the local reward video screen or report the reward
 * straight away.
 */
package com.welveno.ad.rewardvideo

import androidx.fragment.app.FragmentActivity
import com.welveno.ad.activity.RewardVideoActivity
import com.welveno.ad.config.LocalAdConfig
import com.welveno.ad.config.LocalAdType
import com.welveno.ad.util.NetworkUtil
import ext.toast

object LocalRewardManager {
    @Volatile
    var  lock: Any = Any()

    /**
     * This is guarded by lock on every read and write, and it only grows.
     */
    private var  rewardVideoCount:Int =0

    private fun getVideoCount(): Int {
        synchronized(lock) {
            return rewardVideoCount
        }
    }

    private fun incrementCount(){
        synchronized(lock) {
            rewardVideoCount++
        }
    }

    //播放本地
    fun playLocalVideo(activity: FragmentActivity) {
        // When offline, the user sees a toast and the reward is still granted and closed, without
        // counting.
        if (NetworkUtil.isConnected()){
            // The count is incremented before the check, so the first online call passes 1 to
            // isNeedLoad.
            incrementCount()
            if (LocalAdConfig.isNeedLoad(getVideoCount(),LocalAdType.VIDEO)){
                RewardVideoActivity.startActivity(activity)
            }else{
                LocalRewardBridge.onRewardAndClose()
            }

        }else{
            "当前网络状态不佳".toast()
            LocalRewardBridge.onRewardAndClose()
        }

    }
}
