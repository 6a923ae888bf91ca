package utils

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import com.welveno.ad.util.Utils

/**
 * App-wide helpers called statically from Java.
 */
object ExplorerRootResolver {

    /** Manifest meta-data that the channel packaging writes into each build. */
    private const val CHANNEL_META_KEY = "UMENG_CHANNEL"

    /**
     * The distribution channel code of this build (for example "003"), read from the application's
     * manifest meta-data; empty when the build declares none.
     */
    @JvmStatic
    fun getChannel(context: Context): String {
        // GET_META_DATA is required here, because without it metaData is null and the channel
        // would always read empty.
        val appInfo = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package counts as no channel, giving the same empty result as a build
            // without the key.
            return ""
        }
        // Read untyped: a value written without letters is stored as a number, not a string.
        return appInfo.metaData?.get(CHANNEL_META_KEY)?.toString() ?: ""
    }

    /** A short toast over whatever screen is showing, from the application context. */
    @JvmStatic
    fun toast(text: String) {
        // Uses the application context, so the toast holds no activity and still works after an
        // activity has finished.
        Toast.makeText(Utils.app, text, Toast.LENGTH_SHORT).show()
    }
}
