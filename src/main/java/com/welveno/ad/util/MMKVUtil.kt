package com.welveno.ad.util

import com.tencent.mmkv.MMKV

object MMKVUtil {
    private val mmkv: MMKV by lazy {
        MMKV.e()
    }

    /**
     * Only Int, Boolean, String and Long are stored; any other type is silently ignored.
     */
    fun save(key : String, value : Any) {
        when (value) {
            is Int -> mmkv.f(value,key)
            is Boolean -> mmkv.i(key, value)
            is String -> mmkv.h(key, value)
            is Long -> mmkv.g(key, value)
        }
    }

    /**
     * The type of defaultValue picks the reader, so it must match the stored type; other types
     * return null without reading.
     */
    fun get(key : String, defaultValue : Any = ""): Any? {
        return  when (defaultValue) {
            is Int -> mmkv.b(defaultValue,key)
            is Boolean -> mmkv.a(key,  defaultValue)
            is String -> mmkv.d(key,  defaultValue)
            is Long -> mmkv.c(key,  defaultValue)
            else -> null
        }
    }

    fun delete(key : String) {
        mmkv.remove(key)
    }
}
