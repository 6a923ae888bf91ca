/*
 * Lazily builds the repository by reflection, calling the no-argument constructor of the class
 * that getClazz(this) returns.
 */
package com.welveno.ad.rewardvideo

import androidx.lifecycle.ViewModel

//协程ViewModel
open class BaseViewModel<R: BaseRepository> : ViewModel() {
    val repository : R by lazy{
        val clazz = getClazz(this)
        return@lazy clazz.getDeclaredConstructor().newInstance() as R
    }
}
