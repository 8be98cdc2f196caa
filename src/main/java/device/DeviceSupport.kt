package device

import android.content.Context
import android.content.pm.PackageManager

/**
 * The TV screens (and their menu key) are meant for leanback devices: Android TV and Fire TV.
 */
object DeviceSupport {
    fun isSupportedDevice(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
}
