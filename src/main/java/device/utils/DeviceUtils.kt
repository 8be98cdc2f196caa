package device.utils

import android.content.Context

object DeviceUtils {

    /** A tablet has a smallest screen width of 600dp or more. */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
