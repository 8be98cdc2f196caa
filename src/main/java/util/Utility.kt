package util

import android.content.Context
import com.facebook.devicerequests.internal.DeviceRequestsHelper

object Utility {
    /**
     * Whether Facebook's device-code login can run on this device: the SDK's own check, which reads
     * the app's fetched Facebook settings.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isDeviceAuthSupported(context: Context): Boolean = DeviceRequestsHelper.isAvailable()
}
