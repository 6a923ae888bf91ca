/*
 * Wraps the default MMKV instance as a key-value store for Int, Boolean, String and Long values.
 */
package com.welveno.ad.util

import com.tencent.mmkv.MMKV

object MMKVUtil {
    private val mmkv: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    fun save(key : String, value : Any) {
        // Values of any other type are silently dropped without being stored.
        when (value) {
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is String -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
        }
    }

    operator fun get(key : String, defaultValue : Any = ""): Any? {
        // The runtime type of defaultValue picks the decoder, so the default "" reads a String.
        // Any unsupported default type returns null.
        return  when (defaultValue) {
            is Int -> mmkv.decodeInt(key, defaultValue)
            is Boolean -> mmkv.decodeBool(key,  defaultValue)
            is String -> mmkv.decodeString(key,  defaultValue)
            is Long -> mmkv.decodeLong(key,  defaultValue)
            else -> null
        }
    }

    fun delete(key : String) {
        mmkv.remove(key)
    }
}
