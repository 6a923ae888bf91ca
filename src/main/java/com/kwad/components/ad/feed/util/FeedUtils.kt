/*
 * Gathers unrelated stateless helpers: Koin wiring that registers single or factory instance
 * factories and resolves view models, a flow collector wrapper, string concatenation and logging
 * shims for several SDK loggers, and lookups that turn small int codes into names. No method
 * depends on another's state, so they can be called in any order. Every lookup starts at 1, not 0.
 */
package com.kwad.components.ad.feed.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.definition.BeanDefinition
import app.prefs.IndexedCollector
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.annotation.KoinInternalApi
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.resolveViewModel
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog
import com.kwad.sdk.core.e.c
import com.tencent.mm.opensdk.utils.Log
import com.umeng.commonsdk.debug.UMLogUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okio.Path
import org.json.JSONObject
import java.io.File

@OptIn(KoinInternalApi::class)
object FeedUtils {

    val ORDER = intArrayOf(2, 1, 4, 3)

    /**
     * The default is parsed before the lookup, so a non-numeric default throws
     * NumberFormatException even when the key exists; with {"n":5}, key "n" yields 5, and a
     * missing key with default "0" yields 0.
     */
    fun getIntOrDefault(defaultValue: String, json: JSONObject, key: String): Int {
        return json.optInt(key, defaultValue.toInt())
    }

    /**
     * Resolves the view model through Koin from ownerStore, extras and scope, passing cache as the
     * parameter definition.
     */
    fun createViewModel(
        modelClass: Class<*>,
        store: ViewModelStore,
        key: String,
        ownerStore: ViewModelStore,
        extras: CreationExtras,
        scope: Scope,
        cache: (() -> Any?)?
    ): ViewModel = resolveViewModel(
        modelClass.kotlin as KClass<ViewModel>, 
        ownerStore, null,
        extras, null,
        scope, 
        cache as ParametersDefinition?
    )

    /**
     * A single instance factory hands out one shared instance; indexing adds it to the module
     * under the definition's primary type, and returning it lets the caller keep using it.
     */
    fun newConfiguredComponent(definition: BeanDefinition<*>, registry: Module): SingleInstanceFactory<*> {
        val instance = SingleInstanceFactory(definition)
        registry.indexPrimaryType(instance)
        return instance
    }

    /**
     * Suspends until the stream completes, feeding each value to an IndexedCollector built from
     * collector and index.
     */
    suspend fun collectIndexed(collector: FlowCollector<Any?>, index: Int, stream: Flow<Any?>) = 
        stream.collect(IndexedCollector(collector, index))

    fun concatLong(prefix: String, value: Long): String {
        return prefix + value
    }

    fun concatFilePath(prefix: String, file: File, suffix: String): String {
        return prefix + file + suffix
    }

    fun appendUrl(url: String, builder: StringBuilder): String {
        builder.append(UMLogUtils.makeUrl(url))
        return builder.toString()
    }

    fun concatPath(prefix: String, path: Path): String {
        return prefix + path
    }

    /**
     * Appends the hex form to the builder before logging, so 255 adds "ff", and the builder keeps
     * that text afterward.
     */
    fun logHex(i: Int, builder: StringBuilder, tag: String) {
        builder.append(Integer.toHexString(i))
        c.d(tag, builder.toString())
    }

    /**
     * Unlike newConfiguredComponent, this registers a factory instance factory, which makes a new
     * instance per request, and returns nothing.
     */
    fun registerNewAdapter(definition: BeanDefinition<*>, registry: Module) {
        registry.indexPrimaryType(FactoryInstanceFactory(definition))
    }

    fun logError(e: Exception, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        Log.e(tag, builder.toString())
    }

    fun logExceptionDetail(prefix: String, e: Exception, tag: String) {
        android.util.Log.e(tag, prefix + e)
    }

    fun logDebugConcat(prefix: String, message: String, tag: String) {
        c.d(tag, prefix + message)
    }

    fun logThrowable(prefix: String, e: Throwable, tag: String) {
        android.util.Log.e(tag, prefix + e)
    }

    fun logMap(prefix: String, map: Map<*, *>) {
        MediationApiLog.i(prefix + map)
    }

    fun logBoolean(prefix: String, flag: Boolean, tag: String) {
        c.d(tag, prefix + flag)
    }

    /**
     * Throws ClassCastException for any non-null argument and returns normally only for null.
     */
    fun ensureNull(o: Any?) {
        if (o != null) {
            throw ClassCastException()
        }
    }

    /**
     * Maps 1 to 4 onto L, M, Q and H; any other value throws NullPointerException rather than
     * returning null.
     */
    fun errorCorrectionLevelName(i: Int): String? {
        if (i == 1) return "L"
        if (i == 2) return "M"
        if (i == 3) return "Q"
        if (i == 4) return "H"
        throw NullPointerException()
    }

    /**
     * Unknown codes return the four-letter string "null", not a null reference, so a null check
     * will not catch them.
     */
    fun runStageName(i: Int): String? {
        if (i == 1) return "INITIALIZE"
        if (i == 2) return "SWITCH_TO_SOURCE_SERVICE"
        if (i == 3) return "DECODE_DATA"
        return "null"
    }

    fun stageName(i: Int): String? {
        if (i == 1) return "INITIALIZE"
        if (i == 2) return "RESOURCE_CACHE"
        if (i == 3) return "DATA_CACHE"
        if (i == 4) return "SOURCE"
        if (i == 5) return "ENCODE"
        if (i == 6) return "FINISHED"
        return "null"
    }

    fun jsonTokenName(i: Int): String? {
        if (i == 1) return "BEGIN_ARRAY"
        if (i == 2) return "END_ARRAY"
        if (i == 3) return "BEGIN_OBJECT"
        if (i == 4) return "END_OBJECT"
        if (i == 5) return "NAME"
        if (i == 6) return "STRING"
        if (i == 7) return "NUMBER"
        if (i == 8) return "BOOLEAN"
        if (i == 9) return "NULL"
        if (i == 10) return "END_DOCUMENT"
        return "null"
    }
}
