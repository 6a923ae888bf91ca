package app.util.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates handlers bound to a looper.
 */
public object MainHandlerFactory {
    public val mode: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * The created handler is discarded; only exceptions are suppressed here.
     */
    init {
        // Failures while creating the main dispatcher are swallowed
        val dispatcher: HandlerDispatcher? = runCatching {
            createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    /**
     * Create a Handler instance for main thread. In Android API 28 and above, it will create an async Handler
     * instance with isAsynchronous set to true.
     *
     * @param looper The looper to use
     *
     * @return The handler instance
     */
    public fun createMainHandler(
        looper: Looper,
    ): Handler = if (Build.VERSION.SDK_INT >= 28) {
        // createAsync is looked up by reflection; a missing method throws here, uncaught, unlike
        // the pre-28 path.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else {
        try {
            val cls = Handler::class.java
            val ctor: Constructor<Handler> = cls.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The third argument true asks for an asynchronous handler, matching createAsync.
            ctor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Fall back to a plain handler
            Handler(looper)
        }
    }
}
