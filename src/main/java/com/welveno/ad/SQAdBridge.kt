package com.welveno.ad

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welveno.ad.delegate.DelegateInterstitialNew
import com.welveno.ad.delegate.DelegateRewardVideo
import com.welveno.ad.delegate.DelegateSplash
import com.welveno.ad.insert.LocalInsertAdManager
import com.welveno.ad.rewardvideo.LocalRewardBridge
import com.welveno.ad.rewardvideo.LocalRewardManager
import com.welveno.ad.splash.LocalSplashManager
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * One activity's way to the ads: its splash delegate (cold and hot launch), the interstitial and the
 * reward video. The splash ads loaded for the activity are released when it is destroyed. When the
 * ad switch marks the device black (SQAdManager.isShowBlackAd: the SDK ads are refused), the app's
 * own local ads (LocalSplashManager, LocalInsertAdManager, LocalRewardManager) show in their place.
 */
class SQAdBridge(activity: FragmentActivity) : DefaultLifecycleObserver {

    /**
     * Created eagerly because onDestroy releases it; the interstitial delegate is built only on
     * first use.
     */
    private val splashDelegate = DelegateSplash(activity)
    private val interstitialDelegate by lazy { DelegateInterstitialNew() }

    init {
        // Registering here means onDestroy runs without the activity having to call it.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Cold launch: shows splash ads in the container up to the configured count; onFinish runs when
     * the splash is over, whether ads were shown or none could be had.
     */
    fun startColdLaunchSplash(
        activity: FragmentActivity,
        container: ViewGroup,
        onShow: () -> Any? = {},
        onFinish: () -> Any?
    ) {
        // The black-ad switch is read on every call, so a change takes effect at the next launch.
        if (SQAdManager.isShowBlackAd()) LocalSplashManager.startSplash(activity, container, { onShow() }, { onFinish() })
        else splashDelegate.showSplashAd(activity, container, { onShow() }, { onFinish() }, 1)
    }

    /**
     * Hot launch (back from the background): one splash ad, then onFinish.
     */
    fun startHotLaunchSplash(activity: FragmentActivity, container: ViewGroup, onFinish: () -> Any?) {
        if (SQAdManager.isShowBlackAd()) LocalSplashManager.startSplash(activity, container, {}, { onFinish() })
        else splashDelegate.showSplashAd(activity, container, {}, { onFinish() })
    }

    /**
     * Loads and shows an interstitial; onClose also runs when none could be loaded.
     */
    fun startInterstitial(
        activity: FragmentActivity,
        onLoaded: () -> Any? = {},
        onShow: () -> Any? = {},
        onClose: () -> Any? = {}
    ) {
        if (SQAdManager.isShowBlackAd()) LocalInsertAdManager.startInsertAd(activity, { onLoaded() }, { onShow() }, { onClose() })
        else interstitialDelegate.showInterstitialAd(activity, { onLoaded() }, { onShow() }, { onClose() })
    }

    /**
     * Plays a reward video; callback runs once the reward is earned (not when the video is left
     * early). showLoading keeps a loading tip up until the video shows or fails.
     */
    fun startRewardVideo(activity: FragmentActivity, callback: () -> Any?, showLoading: Boolean = false) {
        // The tip shows before the ad is requested, and every outcome dismisses it, so it closes
        // whichever outcome comes first.
        val loading = if (showLoading) QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create().also { it.show() } else null
        val onShow = { loading?.dismiss(); Unit }
        val inValid = { loading?.dismiss(); Unit }
        // callback runs only on a reward, after the tip is gone. Each lambda ends in Unit to fit
        // the () -> Unit slots.
        val onReward = { loading?.dismiss(); callback(); Unit }
        if (SQAdManager.isShowBlackAd()) {
            // register must come before playLocalVideo so that the video's events find these
            // callbacks; it also resets the once-only reward flag.
            LocalRewardBridge.register(onShow, inValid, onReward)
            LocalRewardManager.playLocalVideo(activity)
        } else {
            // A new reward delegate is made for each call, unlike the splash and interstitial
            // delegates, which are kept.
            DelegateRewardVideo().showRewardAd(activity, onShow, inValid, onReward)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the splash delegate is released here; the interstitial delegate is left as it is.
        splashDelegate.onDestroy()
    }
}
