package com.welveno.ad.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welveno.ad.rewardvideo.BaseViewModel

/**
 * Base of the local ad screens: shows the layout getLayoutId() names, then lets the screen set up
 * its views (initView) and its data (initDataObserver).
 */
abstract class LocalBaseActivity<VM : BaseViewModel<*>> : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views exist only after setContentView, so initView follows it, and initDataObserver runs
        // after the views are set up.
        setContentView(getLayoutId())
        initView()
        initDataObserver()
    }
}
