package com.welveno.ad

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welveno.ad.delegate.DelegateInterstitialNew
import com.welveno.ad.delegate.DelegateSplash

/**
 * One activity's way to the ads: its splash delegate (cold and hot launch) and the interstitial.
 * The splash ads loaded for the activity are released when it is destroyed.
 */
class SQAdBridge(activity: FragmentActivity) : DefaultLifecycleObserver {

    private val splashDelegate = DelegateSplash(activity)
    private val interstitialDelegate by lazy { DelegateInterstitialNew() }

    init {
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
        splashDelegate.showSplashAd(activity, container, { onShow() }, { onFinish() }, 1)
    }

    /**
     * Hot launch (back from the background): one splash ad, then onFinish.
     */
    fun startHotLaunchSplash(activity: FragmentActivity, container: ViewGroup, onFinish: () -> Any?) {
        splashDelegate.showSplashAd(activity, container, {}, { onFinish() })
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
        interstitialDelegate.showInterstitialAd(activity, { onLoaded() }, { onShow() }, { onClose() })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        splashDelegate.onDestroy()
    }
}
