package com.welveno.ad.rewardvideo

/**
 * Carries the local reward video's events to whoever started the reward flow: register() sets the
 * three callbacks (shown, not rewarded, rewarded). The reward is handed out once per flow, when
 * earned (onReward) or at the latest when the flow closes with it (onRewardAndClose). After a
 * closing call the callbacks are dropped.
 */
object LocalRewardBridge {
    private var onShowCallback: (() -> Unit)? = null
    private var inValidCallback: (() -> Unit)? = null
    private var onRewardCallback: (() -> Unit)? = null
    /**
     * Guards the once-per-flow reward; only register and clear reset it.
     */
    private var rewarded = false

    fun register(onShow: () -> Unit, inValid: () -> Unit, onReward: () -> Unit) {
        onShowCallback = onShow
        inValidCallback = inValid
        onRewardCallback = onReward
        rewarded = false
    }

    fun onShow() {
        onShowCallback?.invoke()
    }

    fun onReward() {
        // A second onReward, or an onRewardAndClose after onReward, does nothing, so the reward
        // callback never runs twice.
        if (rewarded) return
        rewarded = true
        onRewardCallback?.invoke()
    }

    fun inValid() {
        inValidCallback?.invoke()
    }

    fun inValidAndClose() {
        // The callback is invoked before clear, because clear drops it.
        inValidCallback?.invoke()
        clear()
    }

    fun onRewardAndClose() {
        onReward()
        clear()
    }

    private fun clear() {
        onShowCallback = null
        inValidCallback = null
        onRewardCallback = null
        rewarded = false
    }
}
