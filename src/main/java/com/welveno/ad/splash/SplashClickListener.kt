/*
 * Routes a splash click to LocalSplashManager, passing the holder, callback, view and bean it was
 * built with plus the clicked view.
 */
package com.welveno.ad.splash

import android.view.View
import com.welveno.ad.net.SplashBean
import kotlin.jvm.internal.Ref

// 开屏点击
class SplashClickListener(
    private val holder: Ref.ObjectRef<*>,
    private val callback: () -> Unit,
    private val view: View,
    private val bean: SplashBean,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        // A type of 0 selects the first-jump handler, and any other value selects the second-jump
        // handler.
        when (type) {
            0 -> LocalSplashManager.onFirstJumpClicked(
                this.holder,
                this.callback,
                this.view,
                this.bean,
                v
            )

            else -> LocalSplashManager.onSecondJumpClicked(
                this.holder,
                this.callback,
                this.view,
                this.bean,
                v
            )
        }
    }

}
