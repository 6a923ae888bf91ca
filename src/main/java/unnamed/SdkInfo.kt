package unnamed

import android.app.Activity
import android.app.Application

/**
 * Starts the SDKs once the user has agreed to the privacy policy. Held in DeviceInfo.sdkInfo by
 * whoever prepared the SDK setup; ColdLaunchStep hands it the application, the cached OAID and the
 * launcher activity.
 */
interface SdkInfo {
    /**
     * oaid is non-null in this signature, so a missing value must still arrive as a string.
     */
    fun bind(application: Application, oaid: String, activity: Activity)
}
