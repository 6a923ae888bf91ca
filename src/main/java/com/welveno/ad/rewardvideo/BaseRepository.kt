package com.welveno.ad.rewardvideo

import java.lang.reflect.ParameterizedType

/**
 * Base of the repositories a BaseViewModel creates (by their no-argument constructor).
 */
open class BaseRepository

/**
 * The class given as the first type argument of obj's generic superclass, e.g. the repository
 * type R of a BaseViewModel<R> subclass.
 */
fun getClazz(obj: Any): Class<*> {
    // obj's direct superclass must be generic with a concrete class as its first argument,
    // otherwise a cast throws.
    val type = obj.javaClass.genericSuperclass as ParameterizedType
    return type.actualTypeArguments[0] as Class<*>
}
