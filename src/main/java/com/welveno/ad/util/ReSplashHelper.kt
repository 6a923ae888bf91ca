package com.welveno.ad.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import com.welveno.ad.SQAdManager

/**
 * Watches the app's activities: when the app comes back to the foreground after at least the
 * configured reSplashTimeLimit in the background, it marks the return (isFromBack, isReSplash)
 * and opens the configured hot-launch splash activity.
 */
object ReSplashHelper : Application.ActivityLifecycleCallbacks {
    private const val TAG = "SQAd.reSplash"

    var isFromBack = false
    private var reSplash = false
    private var startedCount = 0
    private var backgroundSince = 0L
    private var registered: Application? = null

    val isReSplash: Boolean
        get() = reSplash

    fun setReSplash(value: Boolean) {
        reSplash = value
    }

    fun init() {
        // Once per application (a test host makes a new one per test).
        if (registered === SQAdManager.app) return
        registered = SQAdManager.app
        startedCount = 0
        backgroundSince = 0L
        SQAdManager.app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // The first start after a stop that emptied the count, with backgroundSince set, is the
        // return to the foreground.
        startedCount++
        if (startedCount != 1 || backgroundSince == 0L) return
        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes, so the time
        // away is measured correctly.
        val away = SystemClock.elapsedRealtime() - backgroundSince
        // Cleared straight away so that later starts in the same foreground session are not taken
        // as a return.
        backgroundSince = 0L
        val splash = SQAdManager.adConfig.splash
        if (away < splash.reSplashTimeLimit) return
        // Coming back straight into a splash screen must not open the splash screen a second time.
        if (activity.javaClass == splash.reSplashActivity || activity.javaClass == splash.coldSplashActivity) return
        LogUtil.d(TAG, "back from background after ${away}ms")
        isFromBack = true
        reSplash = true
        // isFromBack and reSplash stay true until someone else resets them; nothing here clears
        // them.
        splash.reSplashActivity?.let { activity.startActivity(Intent(activity, it)) }
    }

    override fun onActivityStopped(activity: Activity) {
        // Clamped at 0 so that a stop without a counted start cannot drive the count negative.
        startedCount--
        if (startedCount <= 0) {
            startedCount = 0
            backgroundSince = SystemClock.elapsedRealtime()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
